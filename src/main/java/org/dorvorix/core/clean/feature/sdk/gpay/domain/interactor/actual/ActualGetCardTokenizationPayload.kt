/*
 * Builds the tokenization payload for one card and picks the path by the card's network. For Visa
 * it reads the active wallet id and a stable hardware id from the Google-side repository, requests
 * a Visa payload with them, and pairs that payload with the PAN tail taken from the masked PAN.
 * For Mastercard it passes only the card id and returns the repository's payload as it is.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetCardTokenizationPayload
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.CardPayload
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.CardTokenizationRequest
import org.dorvorix.either.Either
import org.dorvorix.either.success
import org.dorvorix.paymentcard.domain.interactor.GetPanTail
import org.dorvorix.paymentcard.domain.model.CardNetwork

class ActualGetCardTokenizationPayload(
    private val gPayRepository: GPayRepository,
    private val googleRepository: GPayGoogleRepository,
    private val getPanTail: GetPanTail
) :
    GetCardTokenizationPayload() {

    /**
     * VISA and MASTERCARD are the only networks handled here; any other network throws
     * UnsupportedCardNetworkException carrying the network name instead of returning a Failure.
     */
    override suspend fun run(params: CardParams): Either<Failure<*>, CardPayload> {
        return when (params.network) {
            CardNetwork.VISA -> getVisaCardPayload(params)
            CardNetwork.MASTERCARD -> getMasterCardPayload(params)
            else -> throw CardTokenizationRequest.UnsupportedCardNetworkException(params.network.name)
        }
    }

    private suspend fun getVisaCardPayload(params: CardParams): Either<Failure<*>, CardPayload> {
        val cardId = params.id

        // The wallet id and hardware id are fetched one after the other, and both must unwrap
        // before the Visa request is made. The PAN tail is computed only after that request
        // unwraps.
        val gpayWalletId = googleRepository.getActiveWalletId().getOrReturn()
        val deviceId = googleRepository.getHardwareStableId().getOrReturn()

        val result = gPayRepository.getVisaPayload(
            cardId = cardId,
            hardwareId = deviceId,
            walletId = gpayWalletId
        ).getOrReturn()

        val panTail = getPanTail(params.maskedPan).getOrReturn()

        return success(CardPayload(result, panTail))
    }

    /**
     * This path is not suspending and needs no wallet, device or PAN data.
     */
    private fun getMasterCardPayload(params: CardParams): Either<Failure<*>, CardPayload> {
        return success(gPayRepository.getMasterPayload(params.id).getOrReturn())
    }

}
