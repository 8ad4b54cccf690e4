/*
 * Declares the Retrofit endpoints for an account's transaction list and for one transaction's
 * details. Each method returns an unexecuted Call, so the caller chooses when and how to run it.
 * The {placeholders} in the path templates are filled from the @Path arguments named by the
 * companion constants.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.data

import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.AccountTransactionsEntity
import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.TransactionDetailsEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 *
 * Defines the Account History API interface
 *
 */
interface AccountHistoryApi {

    @GET(GET_TRANSACTIONS)
    fun getTransactions(@Path(PARAM_ACCOUNT_ID) accountId: Long): Call<AccountTransactionsEntity>

    /**
     * Path order here is typeId then id, both Long, so swapped arguments still compile.
     */
    @GET(GET_TRANSACTION_DETAILS)
    fun getTransactionDetails(@Path(PARAM_TYPE_ID) typeId: Long,
                              @Path(PARAM_ID) id: Long): Call<TransactionDetailsEntity>

    companion object {
        private const val GET_TRANSACTIONS = "accounts/{accountId}/accountHistoryList"
        private const val GET_TRANSACTION_DETAILS = "accounts/{typeId}/{id}/accountDetailsItem2"
        private const val PARAM_ACCOUNT_ID = "accountId"
        private const val PARAM_TYPE_ID = "typeId"
        private const val PARAM_ID = "id"
    }

}
