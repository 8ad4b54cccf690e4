/*
 * Holds one country as received, with every field nullable, so absent values must be handled.
 */
package org.dorvorix.core.clean.feature.sdk.country.data.entity

data class CountryNetworkEntity(
    val code: String?,
    val defCurrencyId: Long?,
    val id: Long?,
    val name: String?,
    val canHaveFDD: Boolean?,
    val forMail: Boolean?,
    val forResidence: Boolean?
)
