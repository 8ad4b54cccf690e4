package org.dorvorix.core.clean.feature.sdk.topup.bank.data

import org.dorvorix.core.clean.feature.sdk.topup.bank.data.entity.AccountCredentialsListEntity
import retrofit2.Call
import retrofit2.http.GET

interface TopupBankApi {

    /**
     * The bank accounts (one per payment type) the client can pay in to top up.
     */
    @GET(GET_ACCOUNT_CREDENTIALS)
    fun getAccountCredentials(): Call<AccountCredentialsListEntity>

    companion object {
        private const val GET_ACCOUNT_CREDENTIALS = "topUp/paymentDetails"
    }
}
