/*
 * Retrofit interface for the backend's Google Pay endpoints. A GET fetches a card's payload by id,
 * and a POST sends Visa card data for tokenization. Both return Call objects that the caller must
 * execute or enqueue.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.data

import org.dorvorix.core.clean.feature.sdk.gpay.data.entity.MasterPayloadEntity
import org.dorvorix.core.clean.feature.sdk.gpay.data.entity.VisaEntity
import org.dorvorix.core.clean.feature.sdk.gpay.data.entity.VisaPayloadEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface GPayApi {
    @GET(GET_PAYMENT_CARD_DATA)
    fun getPaymentCardData(@Path(PARAM_CARD_ID) cardId: Long): Call<MasterPayloadEntity>

    @POST(TOKENIZE_VISA_CARD)
    fun tokenizeVisaCard(@Body card: VisaEntity): Call<VisaPayloadEntity>

    companion object {
        private const val PARAM_CARD_ID = "cardId"

        // Retrofit fills the {cardId} placeholder from the @Path argument, so cardId 42 gives
        // androidPay/42/payCardInfoData.
        private const val GET_PAYMENT_CARD_DATA = "androidPay/{$PARAM_CARD_ID}/payCardInfoData"
        private const val TOKENIZE_VISA_CARD = "androidPay/visaTokenization"
    }
}
