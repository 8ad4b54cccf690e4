/*
 * Mutable record of an account's name, id, maskedPan and type, all non-null.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class OtherAccountCacheEntity(
    var name: String,
    var id: Long,
    var maskedPan: String,
    var type: String
)
