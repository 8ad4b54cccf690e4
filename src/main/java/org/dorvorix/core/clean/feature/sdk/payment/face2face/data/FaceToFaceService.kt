/*
 * Exposes three face-to-face money-sending calls by forwarding each one, unchanged, to a proxy
 * that Retrofit builds from the FaceToFaceApi interface. The service holds no state beyond that
 * proxy. Each method returns a Retrofit Call, and no request is sent until the caller executes or
 * enqueues it.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.data

import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.CalculateSendingPaymentEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.GenerateSendingQREntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingPaymentResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingQRResultEntity

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class FaceToFaceService(retrofit: Retrofit) : FaceToFaceApi {
    /**
     * Created once per service instance. Retrofit takes request paths and body handling from the
     * interface's own method annotations.
     */
    private val delegate: FaceToFaceApi = retrofit.create(FaceToFaceApi::class.java)

    /**
     * The request body carries the destination amount and the source account id, either of which
     * may be null.
     */
    @POST("f2f/computeSendMoneyRequest2")
    override fun calculateSendingPayment(@Body requestParams: CalculateSendingPaymentEntity): Call<SendingPaymentResultEntity> {
        return delegate.calculateSendingPayment(requestParams)
    }

    @POST("f2f/sendMoneyRequest2")
    override fun generateSendingQR(@Body requestParams: GenerateSendingQREntity): Call<SendingQRResultEntity> {
        return delegate.generateSendingQR(requestParams)
    }

    @POST("f2f/doSendMoney2")
    override fun sendFaceToFace(@Body requestParams: SendFaceToFaceEntity): Call<SendFaceToFaceResultEntity> {
        return delegate.sendFaceToFace(requestParams)
    }

}
