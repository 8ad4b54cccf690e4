package org.dorvorix.core.clean.feature.sdk.transaction.domain.model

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
    val warning: String?
) {
    /**
     * True only when the app config allows category changes, the transaction is a card
     * transaction and madeBy is null or empty; a null transactionType gives false.
     */
    val isTransactionCategoryEditable: Boolean
        get() = appConfig.transactionDetails.canChangeCategory
                && transactionType?.nameEnum == TransactionType.Name.CARD_TRANSACTION
                && madeBy.isNullOrEmpty()
}
