/*
 * Declares three card top-up endpoints as Retrofit POST methods: top-up with a new card, a plain
 * top-up, and fee calculation. Each method returns an unexecuted Call, and its request body entity
 * is serialized by the Retrofit converter configured for the instance.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.data

import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.CalculateFeeTopupEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.CalculatedTopupFeeEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.TopupEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.TopupResultEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.TopupWithCardEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API interface for topup's request using credit or debit card.
 */
interface TopupCardApi {
    @POST(TOPUP_WITH_NEW_CARD)
    fun topupWithNewCard(@Body topupEntity: TopupWithCardEntity): Call<TopupResultEntity>

    @POST(TOPUP)
    fun topup(@Body topupEntity: TopupEntity): Call<TopupResultEntity>

    @POST(CALCULATE_TOPUP_FEE)
    fun calculateTopupFee(
        @Body calculateFeeTopupEntity: CalculateFeeTopupEntity,
    ): Call<CalculatedTopupFeeEntity>

    /**
     * The paths have no leading slash, so Retrofit resolves them relative to the path of the base
     * URL.
     */
    companion object {
        private const val CALCULATE_TOPUP_FEE = "topUp/calculateTopUp"
        private const val TOPUP = "topUp/doTopUp"
        private const val TOPUP_WITH_NEW_CARD = "topUp/addCardWithTopUp"
    }
}
