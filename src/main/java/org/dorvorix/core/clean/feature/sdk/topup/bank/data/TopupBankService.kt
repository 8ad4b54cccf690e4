/*
 * Forwards each TopupBankApi call to a Retrofit proxy of the same interface, built once when the
 * service is created.
 */
package org.dorvorix.core.clean.feature.sdk.topup.bank.data

import org.dorvorix.core.clean.feature.sdk.topup.bank.data.entity.AccountCredentialsListEntity
import retrofit2.Call
import retrofit2.Retrofit

class TopupBankService(retrofit: Retrofit) : TopupBankApi {

    private val api: TopupBankApi = retrofit.create(TopupBankApi::class.java)

    override fun getAccountCredentials(): Call<AccountCredentialsListEntity> = api.getAccountCredentials()
}
