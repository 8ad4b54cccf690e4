/*
 * Tokenizes a payment card into Google Pay. It loads the card, fetches a tokenization payload
 * keyed by the card's id, network and masked PAN, and loads the client profile. For a virtual card
 * it also validates the supplied PIN and sets it on the card. The card, payload and profile are
 * then combined into one request and sent through the repository with the activity.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.ChangeVirtualCardPin
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.interactor.ValidateCardPin
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.converter.toAddress
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetCardTokenizationPayload
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.TokenizeCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.CardTokenizationRequest
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetClientProfile
import org.dorvorix.either.Either
import org.dorvorix.either.success

class ActualTokenizeCard(
    private val gPayGoogleRepository: GPayGoogleRepository,
    private val getCard: GetCard,
    private val getCardTokenizationPayload: GetCardTokenizationPayload,
    private val getClientProfile: GetClientProfile,
    private val validateCardPin: ValidateCardPin,
    private val changeVirtualCardPin: ChangeVirtualCardPin
) : TokenizeCard() {

    override suspend fun run(params: Params): Either<Failure<*>, UseCase.None> {
        val card = getCard(params.cardId).getOrReturn()

        val payload = getCardTokenizationPayload(
            card.id,
            card.network,
            card.maskedPan
        ).getOrReturn()

        val profileInfoModel = getClientProfile.invoke(UseCase.None).getOrReturn()
        // Only virtual cards go through the PIN steps, and other card types never use params.pin.
        // The PIN is validated before changeVirtualCardPin is called.
        if (card.type == PaymentCard.Type.VIRTUAL) {
            validateCardPin(params.pin).getOrReturn()
            changeVirtualCardPin(card.accountId, card.id, params.pin).getOrReturn()
        }

        val request = CardTokenizationRequest {
            cardNetwork = card.network
            // The this. prefix is needed because the local val payload shadows the builder
            // property of the same name.
            this.payload = payload.value
            panTail = payload.panTail
            // The cardholder name and the address both come from the client profile, not from the
            // card.
            cardholder = profileInfoModel.cardholderName
            address = profileInfoModel.toAddress()
        }

        // The repository's value is unwrapped and then wrapped again as a success.
        return gPayGoogleRepository.tokenizeCard(
            params.activity,
            request
        ).getOrReturn().success()
    }
}
