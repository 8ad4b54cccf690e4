/*
 * Picks the country id of the first address with the given typeId (3 for residence, 0 for
 * mailing), or 0L when no address matches.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.extension

import org.dorvorix.core.clean.feature.sdk.profile.domain.model.RawAddress

fun List<RawAddress>.residenceCountryIdOrZero(): Long = countryIdOrZero(typeId = 3L)

fun List<RawAddress>.mailingCountryIdOrZero(): Long = countryIdOrZero(typeId = 0L)

private fun List<RawAddress>.countryIdOrZero(typeId: Long) = firstOrNull { it.typeId == typeId }?.countryId ?: 0L
