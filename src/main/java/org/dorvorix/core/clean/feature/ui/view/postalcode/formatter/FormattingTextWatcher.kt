/*
 * Base for watchers that can also reformat a field's whole text on demand.
 */
package org.dorvorix.core.clean.feature.ui.view.postalcode.formatter

import android.text.Editable
import org.dorvorix.core.utils.text.InputAwareTextWatcher

abstract class FormattingTextWatcher : InputAwareTextWatcher() {
    abstract fun formatText(s: Editable)
}
