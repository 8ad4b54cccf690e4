/*
 * Immutable holder for an account-creation notification's transaction id, account name, currency
 * and fee amount.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.model

import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

data class AccountCreationDetails(
    val transactionId: Long,
    val accountName: String,
    val accountCurrency: Currency,
    val feeAmount: Amount,
)
