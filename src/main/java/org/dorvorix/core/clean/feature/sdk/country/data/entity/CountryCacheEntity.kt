/*
 * Holds one country record for the cache, with every field non-null.
 */
package org.dorvorix.core.clean.feature.sdk.country.data.entity

data class CountryCacheEntity(
    val code: String,
    val defCurrencyId: Long,
    val id: Long,
    val name: String,
    val canHaveFDD: Boolean,
    val forMail: Boolean,
    val forResidence: Boolean
)
