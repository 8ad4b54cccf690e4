/*
 * Declares the Retrofit endpoints for the quick-pay top-up flow: listing payment types,
 * calculating a top-up fee from a CalculationEntity, and submitting the top-up itself. Each method
 * returns an unexecuted Call, so the caller decides when and on which thread to run it.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.data

import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.CalculationEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.PaymentTypeListEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.TopupEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.TopupFeeEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.TopupPageEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface QuickPayApi {

    @GET(GET_QUICK_PAY_PAYMENT_TYPES)
    fun getPaymentTypes(): Call<PaymentTypeListEntity>

    @POST(CALCULATE_QUICK_PAY_TOPUP)
    fun calculateTopup(@Body calculationEntity: CalculationEntity): Call<TopupFeeEntity>

    @POST(TOPUP_QUICK_PAY)
    fun topupQuickPay(@Body topupEntity: TopupEntity): Call<TopupPageEntity>

    companion object {
        // The paths are relative, so they resolve against the base URL of the Retrofit instance
        // that creates this interface.
        private const val GET_QUICK_PAY_PAYMENT_TYPES = "ecard/getQuickPayPaymentTypes"
        private const val CALCULATE_QUICK_PAY_TOPUP = "topUp/calculateTopUpQuickPay"
        private const val TOPUP_QUICK_PAY = "topUp/doTopUpQuickPay"

    }

}
