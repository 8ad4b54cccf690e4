/*
 * Pairs a whole-number amount with the currency symbol to display.
 */
package org.dorvorix.core.clean.feature.ui.topup.view.model

data class AmountPresentation(
    val value: Long,
    val currencySymbol: String,
)
