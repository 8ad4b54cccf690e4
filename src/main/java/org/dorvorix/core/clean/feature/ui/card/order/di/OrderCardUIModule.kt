/*
 * Registers the order-card view model with Koin inside a named scope, so it resolves only from a
 * scope created under SCOPE_ORDER_CARD. The account id and card type arrive as runtime parameters,
 * and every use case comes from the graph. The e-PIN flag is read from the local app config when
 * each view model is created.
 */
package org.dorvorix.core.clean.feature.ui.card.order.di

import org.dorvorix.core.clean.feature.sdk.app.domain.model.LocalAppConfig
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.card.order.viewmodel.OrderCardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val orderCardUIModule = module {
  scope(named(SCOPE_ORDER_CARD)) {
    // Koin matches these parameters by position, so callers must pass the account id first and the
    // card type second.
    viewModel { (accountId: Long, cardType: PaymentCard.Type) ->
      OrderCardViewModel(
        accountId = accountId,
        cardType = cardType,
        getClientProfile = get(),
        getCardholderName = get(),
        getDeliveryAddress = get(),
        getMailingCountries = get(),
        loadOpeningCardFee = get(),
        getAccount = get(),
        orderPlasticCard = get(),
        createVirtualCard = get(),
        replaceVirtualCard = get(),
        updateMailingAddress = get(),
        ePinIsEnabled = get<LocalAppConfig>().ePinEnabled
      )
    }
  }
}

/**
 * Callers that open the scope must use this exact string, or the view model above cannot be
 * resolved.
 */
const val SCOPE_ORDER_CARD = "SCOPE_ORDER_CARD"
