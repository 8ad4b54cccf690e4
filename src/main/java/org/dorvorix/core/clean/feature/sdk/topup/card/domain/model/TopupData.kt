/*
 * Bundles a top-up's account, its amount as a raw Long, its fee as an Amount, and a note.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.model

import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount

data class TopupData(
    val account: Account,
    val amount: Long,
    val fee: Amount,
    val note: String,
)
