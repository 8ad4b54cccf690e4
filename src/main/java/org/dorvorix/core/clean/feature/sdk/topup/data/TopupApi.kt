/*
 * Declares the Retrofit endpoint for popular top-up amounts; it returns an unexecuted Call, so the
 * caller chooses whether to run it synchronously or asynchronously.
 */
package org.dorvorix.core.clean.feature.sdk.topup.data

import org.dorvorix.core.clean.feature.sdk.topup.data.entity.PopularTopupAmountsEntity

import retrofit2.Call
import retrofit2.http.GET

interface TopupApi {

    @GET(GET_POPULAR_TOPUP_AMOUNTS)
    fun getPopularTopupAmounts(): Call<PopularTopupAmountsEntity>

    companion object {

        private const val GET_POPULAR_TOPUP_AMOUNTS = "references/availTopupAmounts"
    }
}
