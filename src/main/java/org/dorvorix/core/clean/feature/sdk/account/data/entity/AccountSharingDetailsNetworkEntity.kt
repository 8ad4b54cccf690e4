/*
 * Pairs an optional note with a nullable list of sharing details.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class AccountSharingDetailsNetworkEntity(
    val note: String?,
    val sharedaccountdetails: List<SharingDetailsNetworkEntity>?
)
