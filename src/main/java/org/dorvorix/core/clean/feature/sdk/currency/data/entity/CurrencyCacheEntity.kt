/*
 * Cached currency record; every field is non-null, and no name is kept.
 */
package org.dorvorix.core.clean.feature.sdk.currency.data.entity

data class CurrencyCacheEntity(
    val availableForRegistration: Boolean,
    val code: String,
    val id: Long,
    val symbol: String,
)
