/*
 * One named limit: currency, available, limit and maximum amounts and a day count, all nullable.
 */
package org.dorvorix.core.clean.feature.sdk.limit.data.entity

class LimitEntity(
    val name: String?,
    val ccyId: Long?,
    val ccySymbol: String?,
    val availableAmount: Long?,
    val limitAmount: Long?,
    val maxAmount: Long?,
    val dayCount: Long?
)
