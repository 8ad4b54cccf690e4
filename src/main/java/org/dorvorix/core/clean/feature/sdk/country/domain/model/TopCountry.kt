/*
 * One entry of the top-countries list, carrying its rank.
 */
package org.dorvorix.core.clean.feature.sdk.country.domain.model

data class TopCountry(
  val id: Long,
  val code: String,
  val name: String,
  val rank: Long
)
