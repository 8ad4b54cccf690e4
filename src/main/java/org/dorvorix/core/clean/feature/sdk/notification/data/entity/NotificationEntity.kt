/*
 * Holds one notification record as twenty nullable properties, so any field may be absent, and
 * data-class equality compares all twenty values.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data.entity

/**
 * Both amount and feeAmount are Long values, each paired with its own currency id and symbol.
 */
data class NotificationEntity(
    val detailsRef: String?,
    val typeId: Long?,
    val notifyId: Long?,
    val tranId: Long?,
    val priority: Long?,
    val stateId: Long?,
    val stateName: String?,
    val notifyTypeName: String?,
    val notifyDate: String?,
    val notifyDateISO: String?,
    val fullName: String?,
    val ccyId: Long?,
    val ccySymbol: String?,
    val amount: Long?,
    val feeCcyId: Long?,
    val feeCcySymbol: String?,
    val feeAmount: Long?,
    val finType: String?,
    val avlActions: String?,
    val isRead: Boolean?
) {
    companion object {
        /**
         * A single shared instance with every property null; because all properties are val,
         * callers derive filled records with copy() without changing it.
         */
        val EMPTY = NotificationEntity(
            detailsRef = null,
            typeId = null,
            notifyId = null,
            tranId = null,
            priority = null,
            stateId = null,
            stateName = null,
            notifyTypeName = null,
            notifyDate = null,
            notifyDateISO = null,
            fullName = null,
            ccyId = null,
            ccySymbol = null,
            amount = null,
            feeCcyId = null,
            feeCcySymbol = null,
            feeAmount = null,
            finType = null,
            avlActions = null,
            isRead = null
        )
    }
}
