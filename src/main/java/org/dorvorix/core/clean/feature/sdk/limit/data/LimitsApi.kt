/*
 * Declares the Retrofit endpoints that fetch limits for an account, for a card, or for a card
 * within an account. Each method returns an unexecuted Call that the caller must run.
 */
package org.dorvorix.core.clean.feature.sdk.limit.data

import org.dorvorix.core.clean.feature.sdk.limit.data.entity.AccountLimitsEntity
import org.dorvorix.core.clean.feature.sdk.limit.data.entity.CardLimitsEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface LimitsApi {

    @GET(GET_ACCOUNT_LIMITS)
    fun getAccountLimits(@Path(PARAM_ACCOUNT_ID) accountId: Long): Call<AccountLimitsEntity>

    @GET(GET_CARD_LIMITS)
    fun getCardLimits(@Path(PARAM_CARD_ID) cardId: Long): Call<CardLimitsEntity>

    /**
     * Overloads the card-only getCardLimits by arity, and Retrofit fills both path segments:
     * accountId 5 and cardId 7 give limits/5/7/getCardLimitsNew.
     */
    @GET(GET_ACCOUNT_CARD_LIMITS)
    fun getCardLimits(
        @Path(PARAM_ACCOUNT_ID) accountId: Long,
        @Path(PARAM_CARD_ID) cardId: Long
    ): Call<CardLimitsEntity>

    companion object {
        private const val PARAM_ACCOUNT_ID = "accountId"
        private const val PARAM_CARD_ID = "cardId"
        private const val GET_ACCOUNT_LIMITS = "limits/{${PARAM_ACCOUNT_ID}}/getAccountLimits"
        private const val GET_CARD_LIMITS = "limits/{${PARAM_CARD_ID}}/getCardLimits"
        private const val GET_ACCOUNT_CARD_LIMITS =
            "limits/{${PARAM_ACCOUNT_ID}}/{${PARAM_CARD_ID}}/getCardLimitsNew"
    }
}
