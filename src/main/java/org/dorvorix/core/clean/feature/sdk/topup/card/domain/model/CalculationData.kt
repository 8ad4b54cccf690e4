/*
 * Groups a top-up calculation's amount, destination account id and that account's type into one
 * immutable value.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.model

import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccountType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount

data class CalculationData(
    val amount: Amount,
    val destinationAccountId: Long,
    val accountType: OtherAccountType
)
