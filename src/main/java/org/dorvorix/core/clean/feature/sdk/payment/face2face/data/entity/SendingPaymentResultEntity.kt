/*
 * Groups the amounts, currency ids, FX rate, fee and funds flags of a payment send, each nullable,
 * with a shared EMPTY instance whose twelve fields are all null.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity

data class SendingPaymentResultEntity(

    val dipFXRate: Double?,
    val dipFXRateChanged: Boolean?,
    val dstAmount: Long?,
    val fxFixedSide: String?,
    val isEnoughFunds: Boolean?,
    val isFeeEnoughFunds: Boolean?,
    val srcAccountId: Long?,
    val srcAmount: Long?,
    val srcCurrencyId: Long?,
    val srcFeeAmount: Long?,
    val srcFeeCurrencyId: Long?,
    val status: String?

) {

    companion object {

        /**
         * Because data-class equality is structural, any result built with only nulls equals this
         * instance, so a comparison cannot tell the two apart.
         */
        val EMPTY = SendingPaymentResultEntity(
            dipFXRate = null,
            dipFXRateChanged = null,
            dstAmount = null,
            fxFixedSide = null,
            isEnoughFunds = null,
            isFeeEnoughFunds = null,
            srcAccountId = null,
            srcAmount = null,
            srcCurrencyId = null,
            srcFeeAmount = null,
            srcFeeCurrencyId = null,
            status = null
        )

    }

}
