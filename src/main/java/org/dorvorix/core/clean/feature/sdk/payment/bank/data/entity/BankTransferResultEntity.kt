/*
 * Holds the outcome of a bank transfer as a data class whose fields are all nullable, so a result
 * with any subset of values missing can still be built, with a shared all-null instance for when
 * no values are known.
 */
package org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity

data class BankTransferResultEntity(
    val srcAccount: AccountEntity?,
    val status: String?,
    val transactionId: Long?,
    val dipFXRate: Double?,
    val dipFXRateChanged: Boolean?,
    val dstAmount: Long?,
    val dstCurrencyId: Long?,
    val payeeId: Long?,
    val fxCalcId: Long?,
    val fxFixedSide: String?,
    val isEnoughFunds: Boolean?,
    val srcAccountId: Long?,
    val srcAmount: Long?,
    val srcCurrencyId: Long?,
    val srcFeeAmount: Long?,
    val srcFeeCurrencyId: Long?
) {
    companion object {
        /**
         * Passes sixteen positional nulls, one per constructor parameter in declaration order, so
         * adding or reordering a parameter means updating this list too.
         */
        val EMPTY = BankTransferResultEntity(
            null, null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null,
        )
    }
}
