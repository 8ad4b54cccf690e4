/*
 * Holds one transaction as read-only properties: its amount and a separate fee amount, its type,
 * financial type and status, the merchant name and a date.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.model

import java.util.Date

import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionStatus
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType

/**
 * As a data class it gets field-by-field equals, hashCode, toString and copy, so two instances
 * with equal fields compare equal.
 */
data class Transaction(
    val id: Long,
    val amount: Amount,
    val feeAmount: Amount,
    val type: TransactionType,
    val financialType: FinancialType,
    val status: TransactionStatus,
    val merchantName: String,
    val date: Date
)
