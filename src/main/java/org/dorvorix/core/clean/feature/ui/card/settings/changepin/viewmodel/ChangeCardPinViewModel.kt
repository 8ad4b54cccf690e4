/*
 * Changes the PIN of one fixed card on one fixed account, using the virtual or the plastic use
 * case depending on the card type given at construction. changeCardPin launches the call in
 * viewModelScope. A Left result is handed to postFailure. A UseCase.None success posts a
 * CardPinChanged event with the card type and then calls clientEngaging.submitAction. A card of
 * type NONE never reaches a use case and gets a WrongCardType failure at once.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.changepin.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.failure.PaymentCardFailure
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.ChangePlasticCardPin
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.ChangeVirtualCardPin
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.card.settings.changepin.event.ChangeCardPinEvent
import org.dorvorix.either.Either

internal class ChangeCardPinViewModel(
    private val accountId: Long,
    private val cardId: Long,
    private val cardType: PaymentCard.Type,
    private val changePlasticPin: ChangePlasticCardPin,
    private val changeVirtualPin: ChangeVirtualCardPin,
    private val clientEngaging: ClientEngaging,
) : BaseViewModel() {

    /**
     * The returned Job lets a caller cancel or await the change. This method does no checking of
     * its own on pin and passes it to the use case as given.
     */
    fun changeCardPin(pin: String): Job = viewModelScope.launchWithLoading {
        when (cardType) {
            PaymentCard.Type.VIRTUAL -> {
                // A failure is posted and yields no result, so only a successful change is reported.
                val result = when (val either = changeVirtualPin(ChangeVirtualCardPin.Params(accountId, cardId, pin))) {
                    is Either.Left -> postFailure(either.a)
                    is Either.Right -> either.b
                }
                // Only UseCase.None counts as success here, so a result of any other kind posts no
                // event and skips submitAction.
                if (result is UseCase.None) {
                    postEvent(ChangeCardPinEvent.CardPinChanged(PaymentCard.Type.VIRTUAL))
                    clientEngaging.submitAction()
                }
            }
            PaymentCard.Type.PLASTIC -> {
                val result = when (val either = changePlasticPin(ChangePlasticCardPin.Params(accountId, cardId, pin))) {
                    is Either.Left -> postFailure(either.a)
                    is Either.Right -> either.b
                }
                if (result is UseCase.None) {
                    postEvent(ChangeCardPinEvent.CardPinChanged(PaymentCard.Type.PLASTIC))
                    clientEngaging.submitAction()
                }
            }
            // cardType is NONE in this branch, so WrongCardType gets NONE for both arguments.
            // Unlike the failure paths above, submitAction still runs after the failure is posted.
            PaymentCard.Type.NONE -> {
                postFailure(
                    PaymentCardFailure.WrongCardType(
                        cardType,
                        PaymentCard.Type.NONE
                    )
                )
                clientEngaging.submitAction()
            }
        }
    }

}
