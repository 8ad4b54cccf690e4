/*
 * Flat holder for one dashboard item's details: ids, dates as plain and ISO strings, amounts with
 * currency id and symbol for the transaction, account, fee and conversion fee, and descriptive
 * texts. It holds no logic.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.data.entity

/**
 * Details of one dashboard item. Every property is nullable, so readers must handle a missing
 * value for each field.
 */
data class DashboardDetailsEntity(
    val iconURL: String?,
    val fullName: String?,
    val dtails: String?,
    val eventDate: String?,
    val eventDateISO: String?,

    val tranId: Long?,
    val notifyDate: String?,
    val notifyDateISO: String?,
    val tranItemId: Long?,
    val stateId: Long?,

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
    val convFeeAmount: Long?,
    val convFeeCcyId: Long?,
    val convFeeCcySymbol: String?,

    val notifyTypeName: String?,
    val accountName: String?,
    val maskedPan: String?,
    val trnType: String?,
    val finType: String?,

    val madeBy: String?,
    val category: String?,
    val note: String?,
    val status: String?,
    val finishDate: String?,
    val warning: String?
) {
    /**
     * EMPTY passes 35 nulls by position, one per constructor parameter, grouped as the properties
     * are; adding a property means adding a null here. Being a data class, any other all-null
     * instance equals EMPTY.
     */
    companion object {
        val EMPTY = DashboardDetailsEntity(
            null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null, null, null
        )
    }
}
