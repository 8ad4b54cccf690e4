/*
 * Base for watchers that split cleaned input into fixed-length groups. Subclasses supply the
 * cleanup, group length, separator and maximum length. beforeTextChanged saves the current digits,
 * and afterTextChanged reverts to them regrouped when the cleaned value exceeds the limit,
 * otherwise it regroups the new value. It then moves the caret past a separator it lands behind
 * while typing forward, and stores where the caret ends up.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;

import org.dorvorix.core.utils.StringUtils;

public abstract class SymbolFormattingTextWatcher extends InputAwareTextWatcher {

    /**
     * Digits before the edit, reused when an edit would exceed the limit.
     */
    private String previousValue;
    private int previousCaretPosition;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousValue = StringUtils.removeNonDecimals(getEditText().getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = formatInputEditable(s);
        String finalValue;
        int finalCaretPosition;
        // The limit applies to the cleaned value, without separators.
        if (value.length() > getValueLengthLimit()) {
            finalCaretPosition = getEditText().getSelectionStart() - 1;
            finalValue = reformat(previousValue);
        } else {
            int caretPosition = getEditText().getSelectionStart();
            String formatted = reformat(value);
            // Regrouping can shorten the text below the caret, so it steps back one.
            if (caretPosition > formatted.length() && caretPosition >= 1) {
                caretPosition -= 1;
            } else if (caretPosition < formatted.length()) {
                // With separator '/' and groups of two, typing "2" after "1" and "2" at caret 2
                // gives "12/2" and moves the caret from 3 to 4, as long as the stored caret is
                // below 3.
                if (caretPosition >= 1
                        && formatted.charAt(caretPosition - 1) == getSeparator()
                        && previousCaretPosition < caretPosition) {
                    caretPosition += 1;
                }
            } else if (caretPosition == formatted.length()) {
                caretPosition = formatted.length();
            }
            finalValue = formatted;
            finalCaretPosition = caretPosition;
        }
        // setText fires this watcher again; the equality test ends that second pass.
        if (!finalValue.equals(s.toString())) {
            getEditText().setText(finalValue);
            // Clamped to the new length and stored for the forward-typing test.
            getEditText().setSelection(previousCaretPosition = finalCaretPosition >= finalValue.length() ? finalValue.length() : finalCaretPosition);
        }
    }

    /**
     * Turns the raw field text into the ungrouped value that is checked against the limit and then
     * regrouped.
     */
    abstract String formatInputEditable(Editable s);

    /**
     * The separator is inserted at the index where the counter resets, so it is never counted:
     * "1225" with groups of two becomes "12/25".
     */
    private String reformat(String value) {
        StringBuilder formatted = new StringBuilder(value);
        int counter = 0;
        for (int i = 0; i < formatted.length(); i++) {
            counter++;

            if (counter - 1 == getSeparatedPartsLength()) {
                formatted.insert(i, getSeparator());
                counter = 0;
            }
        }
        return formatted.toString();
    }

    protected abstract int getSeparatedPartsLength();

    protected abstract char getSeparator();

    protected abstract int getValueLengthLimit();
}
