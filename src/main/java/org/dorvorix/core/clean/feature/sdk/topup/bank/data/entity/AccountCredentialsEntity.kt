/*
 * Holds one set of bank account payment details, every field nullable, plus EMPTY, a shared
 * instance with all fields null.
 */
package org.dorvorix.core.clean.feature.sdk.topup.bank.data.entity

data class AccountCredentialsEntity(
    val accountName: String?,
    val accountNo: String?,
    val bankId: String?,
    val ccy: String?,
    val ccyId: Long?,
    val paymentType: Long?,
    val address: String?,
    val bankName: String?,
    val ref: String?,
    val phoneNumber: String?
) {
    companion object {
        /**
         * Because this is a data class, any instance whose fields are all null compares equal to
         * EMPTY.
         */
        val EMPTY = AccountCredentialsEntity(
            accountName = null,
            accountNo = null,
            bankId = null,
            ccy = null,
            ccyId = null,
            paymentType = null,
            address = null,
            bankName = null,
            ref = null,
            phoneNumber = null
        )
    }
}
