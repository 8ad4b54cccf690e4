/*
 * Declares three face-to-face payment POST endpoints for Retrofit. Each method sends its entity as
 * the request body and returns an unexecuted Call, which FaceToFaceRepository.Network runs
 * synchronously.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.data

import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.CalculateSendingPaymentEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.GenerateSendingQREntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingPaymentResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingQRResultEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FaceToFaceApi {
    companion object {
        private const val CALCULATE_SENDING_PAYMENT = "f2f/computeSendMoneyRequest2"
        private const val GENERATE_SENDING_QR = "f2f/sendMoneyRequest2"
        private const val SEND_FACE_TO_FACE = "f2f/doSendMoney2"
    }

    /**
     * A Retrofit Call can be executed only once, so the repository asks for a new one on every
     * request.
     */
    @POST(CALCULATE_SENDING_PAYMENT)
    fun calculateSendingPayment(@Body requestParams: CalculateSendingPaymentEntity): Call<SendingPaymentResultEntity>

    @POST(GENERATE_SENDING_QR)
    fun generateSendingQR(@Body requestParams: GenerateSendingQREntity): Call<SendingQRResultEntity>

    @POST(SEND_FACE_TO_FACE)
    fun sendFaceToFace(@Body requestParams: SendFaceToFaceEntity): Call<SendFaceToFaceResultEntity>
}
