/*
 * Holds optional transaction details, all nullable, and decides whether the transaction category
 * may be edited.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.model

import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType

data class OptionalDetails(
    val madeBy: String?,
    val transactionType: TransactionType?,
    val category: String?,
    val note: String?,

    val financialType: String?,
    val status: String?,
    val finishDate: String?,
    val warning: String?,
    val hint: String?
) {
    /**
     * Editable only when the app config allows category changes, the type is a card transaction
     * and madeBy is null or empty; a null transactionType yields false.
     */
    fun isTransactionCategoryEditable(): Boolean {
        val transactionConfig = appConfig.transactionDetails
        return transactionConfig.canChangeCategory
                && transactionType?.nameEnum == TransactionType.Name.CARD_TRANSACTION
                && madeBy.isNullOrEmpty()
    }
}
