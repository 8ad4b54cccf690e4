/*
 * Holds one notification's details as an immutable record whose 41 fields are all nullable, so a
 * partially filled source can still produce an instance. The companion supplies a shared instance
 * with every field null, which callers can use instead of a null reference. Being a data class,
 * equality, hashing and copy work across all fields together.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data.entity

/**
 * Dates come both as plain strings and as ISO-named strings, and each amount sits beside its own
 * currency id and symbol fields; nothing here links them, so keeping them consistent is up to
 * whoever fills the record.
 */
data class NotificationDetailsEntity(
    val tranId: Long?,
    val tranItemId: Long?,
    val icon: String?,
    val iconURL: String?,
    val fullName: String?,
    val dtails: String?,
    val eventDate: String?,
    val eventDateISO: String?,
    val stateId: Long?,
    val notifyDate: String?,
    val notifyDateISO: String?,
    val trnAmount: Long?,
    val trnCcyId: Long?,
    val trnCcySymbol: String?,
    val accAmount: Long?,
    val accCcyId: Long?,
    val accCcySymbol: String?,
    val rate: Double?,
    val rateRev: Double?,
    val trnFeeAmount: Long?,
    val trnFeeCcyId: Long?,
    val trnFeeCcySymbol: String?,
    val trnType: String?,
    val convFeeAmount: Long?,
    val convFeeCcyId: Long?,
    val convFeeCcySymbol: String?,
    val notifyTypeName: String?,
    val accountName: String?,
    val maskedPan: String?,
    val madeBy: String?,
    val category: String?,
    val note: String?,
    val finType: String?,
    val status: String?,
    val finishDate: String?,
    val warning: String?,
    val avlActions: String?,
    val typeId: Long?,
    val notifyId: Long?,
    val ecbMarkup: String?,
    val hint: String?
) {
    companion object {
        /**
         * Because data class equality compares every field, any instance built with only nulls
         * equals EMPTY, so comparing against it cannot tell a blank source from a missing one;
         * call copy on it to fill just a few fields.
         */
        val EMPTY = NotificationDetailsEntity(
            tranId = null,
            tranItemId = null,
            icon = null,
            iconURL = null,
            fullName = null,
            dtails = null,
            eventDate = null,
            eventDateISO = null,
            stateId = null,
            notifyDate = null,
            notifyDateISO = null,
            trnAmount = null,
            trnCcyId = null,
            trnCcySymbol = null,
            accAmount = null,
            accCcyId = null,
            accCcySymbol = null,
            rate = null,
            rateRev = null,
            trnFeeAmount = null,
            trnFeeCcyId = null,
            trnFeeCcySymbol = null,
            trnType = null,
            convFeeAmount = null,
            convFeeCcyId = null,
            convFeeCcySymbol = null,
            notifyTypeName = null,
            accountName = null,
            maskedPan = null,
            madeBy = null,
            category = null,
            note = null,
            finType = null,
            status = null,
            finishDate = null,
            warning = null,
            avlActions = null,
            typeId = null,
            notifyId = null,
            ecbMarkup = null,
            hint = null
        )
    }
}
