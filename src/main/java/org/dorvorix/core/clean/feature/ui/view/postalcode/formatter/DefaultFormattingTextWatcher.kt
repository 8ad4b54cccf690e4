/*
 * Formatter for countries without special rules; it leaves text unchanged.
 */
package org.dorvorix.core.clean.feature.ui.view.postalcode.formatter

import android.text.Editable

class DefaultFormattingTextWatcher : FormattingTextWatcher() {
    override fun formatText(s: Editable) {
        // do nothing
    }
}
