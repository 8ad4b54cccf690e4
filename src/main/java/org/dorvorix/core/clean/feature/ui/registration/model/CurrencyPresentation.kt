/*
 * Immutable value pairing a currency id with its code and symbol.
 */
package org.dorvorix.core.clean.feature.ui.registration.model

data class CurrencyPresentation(
    val id: Long,
    val code: String,
    val symbol: String,
)
