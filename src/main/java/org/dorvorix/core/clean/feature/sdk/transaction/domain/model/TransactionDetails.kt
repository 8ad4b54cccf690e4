/*
 * Carries the detailed view of one transaction: amounts split into sent, absolute, payment fee and
 * conversion fee, plus a rate, account name, maskedPan and type fields.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.model

import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Rate
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType

/**
 * Unlike Transaction, the date here is kept as a String in itemDate, and only stateId and
 * ecbMarkup may be null.
 */
data class TransactionDetails(
    val id: Long,
    val itemDate: String,
    val itemId: Long,
    val sentAmount: Amount,
    val absoluteAmount: Amount,
    val rate: Rate,
    val paymentFeeAmount: Amount,
    val conversionFeeAmount: Amount,
    val notificationTypeName: String,
    val accountName: String,
    val maskedPan: String,
    val type: TransactionType,
    val financialType: FinancialType,
    val stateId: Long?,
    val ecbMarkup: String?,
)
