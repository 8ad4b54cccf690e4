/*
 * Request body for the mailing address update, where every field, including the
 * registered-address-as-mail flag, is nullable.
 */
package org.dorvorix.core.clean.feature.sdk.profile.data.entity

class MailingAddressEntity(
    val city: String?,
    val countryId: Long?,
    val registeredAddrAsMail: Boolean?,
    val streetLine1: String?,
    val streetLine2: String?,
    val zip: String?
)
