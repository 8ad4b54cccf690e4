package org.dorvorix.core.clean.feature.sdk.notification.data.entity

/**
 * The transfer to reject.
 */
data class DeclineTransferEntity(
    val tranId: Long?
)
