/*
 * Holds one ranked country as received, and each field may be null.
 */
package org.dorvorix.core.clean.feature.sdk.country.data.entity

data class TopCountryNetworkEntity(
    val code: String?,
    val id: Long?,
    val name: String?,
    val rank: Long?
)
