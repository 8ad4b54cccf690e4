/*
 * Groups IBAN text into upper-case blocks split by spaces while the user types, and keeps the
 * caret beside the character just entered. beforeTextChanged saves the alphanumeric content.
 * afterTextChanged either reverts to that saved content once the limit is exceeded, or regroups
 * the new content and moves the caret past any separator it lands behind. Subclasses change the
 * block length, separator or limit through the three protected getters.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;

import org.dorvorix.core.managers.ProfileCredentialsManager;
import org.dorvorix.core.utils.StringUtils;

public class IbanFormattingTextWatcher extends InputAwareTextWatcher {

    /**
     * Alphanumeric content before the edit, used when an edit would exceed the length limit.
     */
    private String previousValue;
    /**
     * Caret position after this watcher last rewrote the field; it is used to tell forward typing
     * apart from other caret moves.
     */
    private int previousCaretPosition;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousValue = StringUtils.removeNonAlphanumeric(getEditText().getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = StringUtils.removeNonAlphanumeric(s);
        String finalValue;
        int finalCaretPosition;
        // The limit counts characters without separators; an over-long edit regroups the saved
        // content instead.
        if (value.length() > getValueLengthLimit()) {
            // Steps back one, matching the caret position before a single rejected character.
            finalCaretPosition = getEditText().getSelectionStart() - 1;
            finalValue = reformat(previousValue);
        } else {
            int caretPosition = getEditText().getSelectionStart();
            String formatted = reformat(value);
            // The caret can exceed the new length when regrouping removed a separator, so it steps
            // back one.
            if (caretPosition > formatted.length() && caretPosition >= 1) {
                caretPosition -= 1;
            } else if (caretPosition < formatted.length()) {
                // Typing past a block boundary: "GB29" with the caret at 4 becomes "GB29N" with
                // the caret at 5. That regroups to "GB29 N", where index 4 is the space, so if the
                // stored caret is below 5 the caret moves to 6, after the "N".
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
        // setText fires the watcher again, and the second pass finds the text already formatted,
        // so the loop ends here.
        if (!finalValue.equals(s.toString())) {
            getEditText().setText(finalValue);
            // The caret is clamped to the text length and stored for the forward-typing test on
            // the next edit.
            getEditText().setSelection(previousCaretPosition = finalCaretPosition >= finalValue.length() ? finalValue.length() : finalCaretPosition);
        }
    }

    /**
     * The inserted separator sits at the index where the counter resets, so it is never counted.
     * "gb29nwbk1234" becomes "GB29 NWBK 1234": spaces are inserted at 4 and then at 9.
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
        return formatted.toString().toUpperCase();
    }

    protected int getSeparatedPartsLength() {
        return 2 * 2;
    }

    protected char getSeparator() {
        return ' ';
    }

    protected int getValueLengthLimit() {
        return ProfileCredentialsManager.IBAN_LENGTH;
    }
}
