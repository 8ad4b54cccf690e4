/*
 * Holds the result of a card top-up fee calculation, where every field may be null and EMPTY
 * supplies an all-null value.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.data.entity

/**
 * Сущность данных результата расчета комиссии пополнения в Card Topup.
 */
public data class CalculatedTopupFeeEntity(
    val feeCurrencyCode: String?,
    val feeAmount: Long?,
    val feeEnoughFunds: Boolean?,
) {
    public companion object {
        /**
         * As a data class value, EMPTY equals any other instance whose three fields are all null.
         */
        public val EMPTY: CalculatedTopupFeeEntity = CalculatedTopupFeeEntity(
            feeCurrencyCode = null,
            feeAmount = null,
            feeEnoughFunds = null,
        )
    }
}
