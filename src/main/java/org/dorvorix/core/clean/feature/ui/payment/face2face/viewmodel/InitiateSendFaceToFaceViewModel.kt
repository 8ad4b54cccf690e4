/*
 * Drives a face-to-face send flow: one method calculates a payment and then generates a QR code
 * from that result, the other looks up a default account for a currency and hands it to a
 * callback. Results go out as FaceToFaceEvent values through postEvent, and errors go out through
 * postFailure, both from BaseViewModel. The note field is read while the QR request is built, so
 * it should be set before generateSendingQR is called.
 */
package org.dorvorix.core.clean.feature.ui.payment.face2face.viewmodel

import androidx.lifecycle.scaPort
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOldAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccount
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.CalculateSendingPaymentEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingPaymentResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingQRResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.converter.toGenerateQRRequestEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.event.FaceToFaceEvent
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.interactor.CalculateSendingPayment
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.interactor.GenerateSendingQR
import org.dorvorix.core.clean.feature.sdk.sca.domain.extension.invoke
import org.dorvorix.core.model.Account
import org.dorvorix.either.Either

class InitiateSendFaceToFaceViewModel(
    private val getDefaultAccount: GetDefaultAccount,
    private val calculateSendingPayment: CalculateSendingPayment,
    private val generateQR: GenerateSendingQR,
) : BaseViewModel() {

    /**
     * Read only when the QR request is built, after the calculation succeeds; a change after that
     * point does not reach the request.
     */
    var note: String? = null

    /**
     * Runs the calculation first and then QR generation on its result. A Left at either step posts
     * the failure and returns, so no later event is posted. The Job is returned so the caller can
     * cancel or join it.
     */
    fun generateSendingQR(params: CalculateSendingPaymentEntity): Job =
        viewModelScope.launchWithLoading {
            val calculateSendingPaymentResult: SendingPaymentResultEntity =
                when (val result = calculateSendingPayment(params)) {
                    is Either.Left -> {
                        postFailure(result.a)
                        return@launchWithLoading
                    }
                    is Either.Right -> result.b
                }
            // Posted before QR generation starts, so observers get the calculation even if the QR
            // step then fails.
            postEvent(FaceToFaceEvent.SendingPaymentCalculated(calculateSendingPaymentResult))

            val sendingQRResult: SendingQRResultEntity =
                when (val result = generateQR(
                    params = calculateSendingPaymentResult.toGenerateQRRequestEntity(note),
                    scaPort = scaPort)) {
                    is Either.Left -> {
                        postFailure(result.a)
                        return@launchWithLoading
                    }
                    is Either.Right -> result.b
                }

            sendingQRResult.qrCode!!.let {
                postEvent(FaceToFaceEvent.SendingQR(data = it))
            }
        }

    fun getDefaultAccount(currencyId: Long, onComplete: (old: Account?) -> Unit) {
        withLoading(viewModelScope.launch {
            // On a Left the failure is posted and the callback still runs, with null; on a Right
            // the callback gets the account converted by toOldAccount.
            when (val result = getDefaultAccount(currencyId)) {
                is Either.Left -> {
                    postFailure(result.a)
                    null
                }
                is Either.Right -> result.b
            }?.toOldAccount().run(onComplete)
        })
    }
}
