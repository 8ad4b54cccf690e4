/*
 * Carries nullable amounts, currency and account ids, fees, an FX rate, fund-sufficiency flags, a
 * QR code string and a status, plus a shared all-null instance.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity

data class SendingQRResultEntity(
        val dipFXRate: Double?,
        val dipFXRateChanged: Boolean?,
        val dstAmount: Long?,
        val fxFixedSide: String?,
        val isEnoughFunds: Boolean?,
        val isFeeEnoughFunds: Boolean?,
        val qrCode: String?,
        val srcAccountId: Long?,
        val srcAmount: Long?,
        val srcCurrencyId: Long?,
        val srcFeeAmount: Long?,
        val srcFeeCurrencyId: Long?,
        val status: String?
) {
    companion object {
        /**
         * All thirteen fields are null here; because this is a data class, an instance equals
         * EMPTY only when every field is null.
         */
        val EMPTY = SendingQRResultEntity(null, null, null, null, null, null, null, null, null, null, null, null, null)
    }
}
