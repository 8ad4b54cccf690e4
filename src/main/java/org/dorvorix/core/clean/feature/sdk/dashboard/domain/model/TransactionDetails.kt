/*
 * Holds one transaction for the dashboard domain: its identifiers, dates kept as strings, sent and
 * absolute amounts with their rate and fees, card display fields and type classifications.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.domain.model

import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Rate
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType

/**
 * Only stateId is nullable, so every other field must be supplied when it is built.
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
    val stateId: Long?
)
