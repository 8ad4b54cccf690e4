/*
 * Formats an account number as digits only, with a space after the first two digits and then after
 * every four, up to 42 digits. beforeTextChanged saves the current digits, and afterTextChanged
 * either reverts to them when the limit is exceeded or regroups the new digits. The caret then
 * follows the same steps as the IBAN watcher, and previousCaretPosition records where this watcher
 * last put it.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;

import org.dorvorix.core.utils.StringUtils;

public class NrbFormattingTextWatcher extends InputAwareTextWatcher {

    private String previousValue;
    private int previousCaretPosition;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousValue = StringUtils.removeNonDecimals(getEditText().getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = StringUtils.removeNonDecimals(s);
        String finalValue;
        int finalcCaretPosition;
        // The limit counts digits only, so separators never count toward the 42.
        if (value.length() > getValueLengthLimit()) {
            // Steps back one, matching the caret position before a single rejected digit.
            finalcCaretPosition = getEditText().getSelectionStart() - 1;
            finalValue = reformat(previousValue);
        } else {
            int caretPosition = getEditText().getSelectionStart();
            String formatted = reformat(value);
            // Regrouping can shorten the text, leaving the caret past the end, so it steps back
            // one.
            if (caretPosition > formatted.length() && caretPosition >= 1) {
                caretPosition -= 1;
            } else if (caretPosition < formatted.length()) {
                // "12" with the caret at 2 plus a typed "3" gives "123" with the caret at 3. That
                // regroups to "12 3", where index 2 is the space, so if the stored caret is below
                // 3 the caret moves to 4, after the "3".
                if (caretPosition >= 1
                        && formatted.charAt(caretPosition - 1) == getSeparator()
                        && previousCaretPosition < caretPosition) {
                    caretPosition += 1;
                }
            } else if (caretPosition == formatted.length()) {
                caretPosition = formatted.length();
            }
            finalValue = formatted;
            finalcCaretPosition = caretPosition;
        }
        // setText fires this watcher again; the equality test makes that second pass a no-op.
        if (!finalValue.equals(s.toString())) {
            getEditText().setText(finalValue);
            getEditText().setSelection(previousCaretPosition = finalcCaretPosition >= finalValue.length() ? finalValue.length() : finalcCaretPosition);
        }
    }

    private String reformat(String value) {
        StringBuilder formatted = new StringBuilder(value);
        int counter = 0;
        for (int i = 0; i < formatted.length(); i++) {
            counter++;

            // The i == 2 test forces the first separator after two digits. "12345678" gets spaces
            // at 2 and 7, giving "12 3456 78".
            if ((counter - 1 == getSeparatedPartsLength()) || (i == 2)) {
                formatted.insert(i, getSeparator());
                counter = 0;
            }
        }
        return formatted.toString();
    }

    protected int getSeparatedPartsLength() {
        return 4;
    }

    protected char getSeparator() {
        return ' ';
    }

    protected int getValueLengthLimit() {
        return 2 * 21;
    }
}
