/*
 * Holds the details of one transaction as an immutable value in which every field is nullable, so
 * a record can be built even when only some values are known. Amounts are kept as Long, rates as
 * Double, and every date is a plain String that this class never parses.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.data.entity

/**
 * Being a data class, equality, hashCode and copy cover all 36 constructor fields, and none of
 * them has a default, so each construction must pass every argument.
 */
data class TransactionDetailsEntity(
    val iconURL: String?,
    val fullName: String?,
    val dtails: String?,
    //eventDate
    val eventDate: String?,
    val eventDateISO: String?,

    val stateId: Long?,
    //itemDate ISO
    val itemDateISO: String?,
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
    val tranItemId: Long?,
    val typeId: Long?,

    val notifyId: Long?,
    val ecbMarkup: String?
) {
    companion object {
        /**
         * Shared all-null instance. Because equality is structural, any record whose fields are
         * all null compares equal to EMPTY, and EMPTY.copy(...) gives a new record with only the
         * named fields set.
         */
        val EMPTY = TransactionDetailsEntity(
            iconURL = null,
            fullName = null,
            dtails = null,
            eventDate = null,
            eventDateISO = null,
            stateId = null,
            itemDateISO = null,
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
            tranItemId = null,
            typeId = null,
            notifyId = null,
            ecbMarkup = null
        )
    }
}
