/*
 * Mutable record of an account's name, id, maskedPan and subtype; every field is nullable and
 * defaults to null.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class OtherAccountEntity(
    var accountName: String? = null,
    var accountId: Long? = null,
    var maskedPan: String? = null,
    var subtype: String? = null
)
