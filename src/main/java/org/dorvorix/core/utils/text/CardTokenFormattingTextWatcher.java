/*
 * Formats a card token as upper-case alphanumeric groups of four split by spaces, capped at
 * Constants.CARD_TOKEN_LENGTH characters, using SymbolFormattingTextWatcher's grouping and caret
 * logic.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;

import org.dorvorix.core.utils.Constants;
import org.dorvorix.core.utils.StringUtils;

public class CardTokenFormattingTextWatcher extends SymbolFormattingTextWatcher {
    @Override
    String formatInputEditable(Editable editable) {
        // Spaces and other non-alphanumerics are removed first, so the length limit counts only
        // token characters.
        return StringUtils.removeNonAlphanumeric(editable).toUpperCase();
    }

    @Override
    protected int getSeparatedPartsLength() {
        return 4;
    }

    @Override
    protected char getSeparator() {
        return ' ';
    }

    @Override
    protected int getValueLengthLimit() {
        return Constants.CARD_TOKEN_LENGTH;
    }
}
