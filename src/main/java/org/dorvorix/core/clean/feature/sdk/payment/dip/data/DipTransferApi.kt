/*
 * Declares the Retrofit endpoint that posts a DIP transfer request body and returns an unexecuted
 * Call for the result entity.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.data

import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.DipTransferResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.SendDipTransferEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DipTransferApi {

    @POST(SEND_DIP_TRANSFER)
    fun sendDipTransfer(@Body requestParams: SendDipTransferEntity): Call<DipTransferResultEntity>

    companion object {
        // Relative path, resolved against the Retrofit instance's base URL.
        private const val SEND_DIP_TRANSFER = "dipTransfer/createDiPTransfer2"
    }
}
