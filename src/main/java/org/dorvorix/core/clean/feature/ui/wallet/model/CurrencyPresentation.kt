/*
 * Pairs a currency code with the Int icon that the converter picks for it.
 */
package org.dorvorix.core.clean.feature.ui.wallet.model

data class CurrencyPresentation(val code: String, val icon: Int)
