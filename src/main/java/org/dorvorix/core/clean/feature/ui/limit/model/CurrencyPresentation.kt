/*
 * Holds a currency's code and symbol for display, with a shared EMPTY placeholder instance.
 */
package org.dorvorix.core.clean.feature.ui.limit.model

import org.dorvorix.base.extension.empty

class CurrencyPresentation(
    val code: String,
    val symbol: String
) {
    companion object {
        val EMPTY = CurrencyPresentation(String.empty(), String.empty())
    }
}
