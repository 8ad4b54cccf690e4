/*
 * Carries one record of sharing details, with every field nullable so that any of them may be
 * absent.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class SharingDetailsNetworkEntity(
    val accepted: Boolean?,
    val cancelled: Boolean?,
    val palName: String?,
    val phoneNumber: String?,
    val userName: String?
)
