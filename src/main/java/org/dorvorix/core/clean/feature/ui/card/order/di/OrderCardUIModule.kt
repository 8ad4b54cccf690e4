package org.dorvorix.core.clean.feature.ui.card.order.di

import org.dorvorix.core.clean.feature.sdk.app.domain.model.LocalAppConfig
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.card.order.viewmodel.OrderCardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val orderCardUIModule = module {
  // This ViewModel resolves only inside a scope named SCOPE_ORDER_CARD, not from the root scope.
  scope(named(SCOPE_ORDER_CARD)) {
    // Koin matches these parameters by position, so callers must pass the card id first and the
    // card type second.
    viewModel { (cardId: Long, cardType: PaymentCard.Type) ->
      OrderCardViewModel(
        cardId = cardId,
        cardType = cardType,
        getClientProfileUseCase = get(),
        getCardholderNameUseCase = get(),
        getDeliveryAddressUseCase = get(),
        getMailingCountriesUseCase = get(),
        loadOpeningCardFeeUseCase = get(),
        getAccountUseCase = get(),
        orderPlasticCardUseCase = get(),
        createVirtualCardUseCase = get(),
        replaceVirtualCardUseCase = get(),
        updateMailingAddressUseCase = get(),
        isPinEnabled = get<LocalAppConfig>().ePinEnabled
      )
    }
  }
}

const val SCOPE_ORDER_CARD = "SCOPE_ORDER_CARD"
