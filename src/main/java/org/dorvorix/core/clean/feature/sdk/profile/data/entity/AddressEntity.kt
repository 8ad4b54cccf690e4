/*
 * Nullable fields of one address entry in the profile payload's address list.
 */
package org.dorvorix.core.clean.feature.sdk.profile.data.entity

class AddressEntity(
    val city: String?,
    val countryId: Long?,
    val streetLine1: String?,
    val streetLine2: String?,
    val typeId: Long?,
    val zip: String?
)
