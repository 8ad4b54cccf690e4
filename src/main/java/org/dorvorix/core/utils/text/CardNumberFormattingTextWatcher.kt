package org.dorvorix.core.utils.text

import android.text.Editable
import org.dorvorix.core.utils.StringUtils
import org.dorvorix.paymentcard.domain.model.CardNetwork

/**
 * Formatting text watcher that groups card number digits by four, into forms
 * like '1234 5678 9012 3456'
 */
class CardNumberFormattingTextWatcher : SymbolFormattingTextWatcher() {
    /**
     * Caps the number of digits and starts at the UNKNOWN network's PAN length until reassigned.
     */
    var maxPanLength = CardNetwork.UNKNOWN.panLength

    /**
     * Drops every non-digit, including existing separators, so the digits are regrouped from
     * scratch.
     */
    override fun formatInputEditable(editable: Editable): String = StringUtils.removeNonDecimals(editable)

    override fun getValueLengthLimit(): Int = maxPanLength

    override fun getSeparatedPartsLength(): Int = 4

    override fun getSeparator(): Char {
        return ' '
    }
}
