/*
 * Wallet account presentation whose maskedPan is filled from the card's pan tail. It adds the
 * currency, the available, total and blocked balances, and the default and frozen flags.
 */
package org.dorvorix.core.clean.feature.ui.wallet.model

data class DipAccountPresentation(
    override val id: Long,
    override val name: String,
    override val maskedPan: String,
    val currency: CurrencyPresentation,
    val availableAmount: Long,
    val totalAmount: Long,
    val blockedAmount: Long,
    val isDefault: Boolean,
    val isFrozen: Boolean
) : AccountPresentation
