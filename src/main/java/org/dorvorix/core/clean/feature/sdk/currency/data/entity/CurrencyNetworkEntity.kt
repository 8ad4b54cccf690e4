/*
 * Currency record as parsed from the network; every field may be null.
 */
package org.dorvorix.core.clean.feature.sdk.currency.data.entity

data class CurrencyNetworkEntity(
    val availableForRegistration: Boolean?,
    val code: String?,
    val id: Long?,
    val name: String?,
    val symbol: String?,
)
