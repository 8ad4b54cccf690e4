/*
 * Identifies a notification by a details reference or by type and notify ids, and holds numeric
 * type and state codes.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.model

data class NotificationIds(val typeId: Long, var notifyId: Long, var detailsReference: String) {
    /**
     * Reference-only ids get zero for both numeric ids.
     */
    constructor(detailsReference: String) : this(0, 0, detailsReference)

    // Compares by details reference when both have one, otherwise by type and notify ids
    public fun isTheSameWith(other: NotificationIds): Boolean {
        // One empty reference is enough to fall back to the numeric ids, while equal non-empty
        // references match even when the numeric ids differ.
        return if (detailsReference.isNullOrEmpty() || other.detailsReference.isNullOrEmpty()) {
            (typeId == other.typeId) && (notifyId == other.notifyId)
        } else detailsReference.equals(other.detailsReference)
    }

    companion object {
        const val NOTIFY_TYPE_TRANSFER: Int = 10
        const val NOTIFY_TYPE_ACCOUNT_SHARING: Int = 20
        const val NOTIFY_TYPE_MESSAGE: Long = 40
        const val NOTIFY_TYPE_PAYMENT_AUTHORIZATION: Int = 50
        const val NOTIFY_STATE_WAITING_FOR_ACCEPTING: Int = 50
    }
}
