/*
 * Declares a Retrofit contract with one POST that sends a bank-transfer request as the body and
 * returns an unexecuted call for the result.
 */
package org.dorvorix.core.clean.feature.sdk.payment.bank.data

import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.BankTransferResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.SendBankTransferEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface BankTransferApi {

    @POST(SEND_BANK_TRANSFER)
    fun sendBankTransfer(@Body requestParams: SendBankTransferEntity): Call<BankTransferResultEntity>

    companion object {
        // Relative path, resolved against the Retrofit base URL.
        private const val SEND_BANK_TRANSFER = "payments/createBankTransfer2"
    }
}
