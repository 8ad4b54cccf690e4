/*
 * Formats four digits as two pairs split by '/', so "1225" shows as "12/25"; a fifth digit reverts
 * the edit.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;

import org.dorvorix.core.utils.StringUtils;

public class ValidThruFormattingTextWatcher extends SymbolFormattingTextWatcher {
    @Override
    String formatInputEditable(Editable s) {
        // Only digits survive, so a typed '/' is dropped and put back by the regrouping.
        return StringUtils.removeNonDecimals(s);
    }

    @Override
    protected int getSeparatedPartsLength() {
        return 2;
    }

    @Override
    protected char getSeparator() {
        return '/';
    }

    @Override
    protected int getValueLengthLimit() {
        return 4;
    }
}
