/*
 * Holds a destination account id, amount and currency id, each nullable.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity

data class CalculationEntity(
    val dstAccountId: Long?,
    val amount: Long?,
    val currencyId: Long?
)
