/*
 * Holds the details of one transaction notification as an immutable value. It carries the
 * notification and item ids and dates, the sent and absolute amounts with their rate and fees, the
 * account name and masked PAN, and the transaction and financial types.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.model

import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Rate
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType

/**
 * Because this is a data class, equals, hashCode and copy cover every field. Only stateId and
 * ecbMarkup may be null.
 */
data class TransactionDetails(
    val id: Long,
    val notificationDate: String,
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
