/*
 * Deletes every run of characters outside the allowed set, writing the result through updateText.
 * The constructor argument is placed inside a regex character class, so "0-9+ " allows digits,
 * plus and space.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;

public class SymbolFilterTextWatcher extends InputAwareTextWatcher {

    private final String forbiddenSymbols;

    public SymbolFilterTextWatcher(String allowedSymbols) {
        forbiddenSymbols = "[^" + allowedSymbols + "]+"; //NON-NLS
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateText(s, s.toString().replaceAll(forbiddenSymbols, ""));
    }
}
