/*
 * Implements the bank-transfer API by forwarding each request to a Retrofit-generated proxy of the
 * same interface, so callers get the same unexecuted call back.
 */
package org.dorvorix.core.clean.feature.sdk.payment.bank.data

import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.BankTransferResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.SendBankTransferEntity
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class BankTransferService(
    retrofit: Retrofit
) : BankTransferApi {
    /**
     * Requests use the path declared on the interface, since this proxy is generated from it.
     */
    private val delegate = retrofit.create(BankTransferApi::class.java)

    @POST("payments/createBankTransfer2")
    override fun sendBankTransfer(@Body requestParams: SendBankTransferEntity): Call<BankTransferResultEntity> =
        delegate.sendBankTransfer(requestParams)
}
