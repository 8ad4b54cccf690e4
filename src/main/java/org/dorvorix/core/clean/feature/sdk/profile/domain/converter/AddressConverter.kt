/*
 * Maps a domain Address to a MailingAddressEntity by position, passing the country by its id and
 * turning the address type into a flag that is true only for the registration type.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.converter

import org.dorvorix.core.clean.feature.sdk.profile.data.entity.MailingAddressEntity
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.Address
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.REGISTRATION_ADDRESS_TYPE

fun Address.toMailingAddressEntity(): MailingAddressEntity {
    return MailingAddressEntity(
        city,
        country.id,
        type == REGISTRATION_ADDRESS_TYPE,
        lineOne,
        lineTwo,
        postalCode,
    )
}
