package org.dorvorix.core.utils.text.postalcode;

import android.text.Editable;

import org.dorvorix.core.utils.text.InputAwareTextWatcher;

/**
 * Base class for postal code formatting watchers.
 *
 * @deprecated
 */
@Deprecated
public abstract class FormattingTextWatcher extends InputAwareTextWatcher {
    /**
     * Reformats the current field content at once, without waiting for a text change.
     */
    public abstract void formatText(Editable s);
}
