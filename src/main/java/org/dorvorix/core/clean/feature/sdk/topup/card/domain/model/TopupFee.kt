/*
 * Pairs a fee Amount with a flag telling whether funds are enough.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.model

import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount

data class TopupFee(
    val amount: Amount,
    val isFundsEnough: Boolean,
)
