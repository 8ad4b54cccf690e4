/*
 * Formats a phone number as it is typed with libphonenumber's AsYouTypeFormatter for a given
 * region ("GB" by default). The parent first removes every character except digits, '+' and space.
 * The text is then forced to carry a single leading '+', and it is cut back when too many
 * characters remain. Otherwise every non-separator character is fed to the formatter, the
 * formatted result replaces the field, and the caret goes to the formatter's remembered position.
 */
package org.dorvorix.core.utils.text;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import org.dorvorix.core.utils.StringUtils;

public class PhoneNumberFormattingTextWatcher extends SymbolFilterTextWatcher {
    /**
     * Upper bound on the characters kept by StringUtils.removeNonDecimals, checked before
     * formatting.
     */
    private static final int MAX_LENGTH = 16;

    private AsYouTypeFormatter mFormatter;

    public PhoneNumberFormattingTextWatcher() {
        this("GB"); //NON-NLS
    }

    public PhoneNumberFormattingTextWatcher(String countryCode) {
        // Used as a regex character class: digits, plus and space.
        super("0-9+ "); //NON-NLS
        if (countryCode == null) {
            throw new IllegalArgumentException();
        }
        mFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode);
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        super.afterTextChanged(s);

        Editable editable = getEditText().getText();

        // Returning here keeps an empty field from gaining a lone '+'.
        if (TextUtils.isEmpty(editable)) {
            return;
        }

        // Every '+' is removed and one is put in front, so "44+20" becomes "+4420".
        String plusPhoneNumber = "+" + getEditText().getText().toString()
                .replaceAll("\\+", ""); // NON-NLS
        replaceWithString(editable, plusPhoneNumber);

        String formatted = StringUtils.removeNonDecimals(editable);

        if (formatted.length() > MAX_LENGTH) {
            // Below 17 the caret lies inside the typed text: with 17 counted characters and the
            // caret at 10, selectionStart is 9 and lengthDiff is 1, so delete(9, 10) removes the
            // character just typed.
            int selectionStart = Selection.getSelectionStart(editable) - 1;
            // A caret beyond 17 is taken as a paste, and the digits after the '+' are cut to the
            // first 16. Otherwise the extra characters just before the caret are deleted,
            // removing what was just typed.
            if (isUserPastedTooLongValue(selectionStart)) {
                // Index 1 keeps the leading '+' and replaces the rest with the first 16 filtered
                // characters.
                editable.replace(1, editable.length(), formatted, 0, MAX_LENGTH);
            } else {
                int lengthDiff = formatted.length() - MAX_LENGTH;
                editable.delete(selectionStart + 1 - lengthDiff, selectionStart + 1);
            }
            return;
        }

        // Returns null when no non-separator character exists, in which case the field is left as
        // it is.
        formatted = reformat(editable, Selection.getSelectionEnd(editable));
        if (formatted != null) {

            // Read before the replace, as the position the formatter recorded for the digit at the
            // caret.
            int rememberedPos = mFormatter.getRememberedPosition();
            replaceWithString(editable, formatted);

            // The caret is moved only if the field still holds exactly the formatted string.
            if (formatted.equals(editable.toString())) {
                Selection.setSelection(editable, rememberedPos);
            }
        }
    }

    protected void replaceWithString(Editable editable, String formatted) {
        editable.replace(0, editable.length(), formatted, 0, formatted.length());
    }

    /**
     * Each non-separator character is fed one step late, so the flag set at the cursor index
     * attaches to the last non-separator at or left of the cursor. In "+44 2" with the cursor at
     * 3, curIndex 2 is the second '4', which is then fed with its position remembered. The '+'
     * also counts as a non-separator here.
     */
    private String reformat(CharSequence s, int cursor) {
        // The index of char to the left of the cursor.
        // -1 if cursor is zero.
        int curIndex = cursor - 1;
        String formatted = null;
        // The formatter is cleared so the whole text is re-entered from scratch on each edit.
        mFormatter.clear();
        char lastNonSeparator = 0;
        boolean hasCursor = false;
        int len = s.length();
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeparator != 0) {
                    formatted = getFormattedNumber(lastNonSeparator, hasCursor);
                    hasCursor = false;
                }
                lastNonSeparator = c;
            }
            if (i == curIndex) {
                hasCursor = true;
            }
        }
        if (lastNonSeparator != 0) {
            formatted = getFormattedNumber(lastNonSeparator, hasCursor);
        }

        return formatted;
    }

    private String getFormattedNumber(char lastNonSeparator, boolean hasCursor) {
        return hasCursor ? mFormatter.inputDigitAndRememberPosition(lastNonSeparator)
                : mFormatter.inputDigit(lastNonSeparator);
    }

    private boolean isUserPastedTooLongValue(int selectionStart) {
        return selectionStart > 17;
    }
}
