/*
 * Keeps an input formatted as up to three hyphen-separated pairs of digits, and reverts any edit
 * that breaks that shape.
 */
package org.dorvorix.core.activity.sendmoney.validator;

import android.text.Editable;
import android.text.TextUtils;

import java.util.regex.Pattern;

import org.dorvorix.core.utils.text.InputAwareTextWatcher;

public class SortCodeTextWatcher extends InputAwareTextWatcher {

    private static final int DIGITS_BETWEEN_SPACES = 2;
    private Pattern amountPattern =
            Pattern.compile(String.format("(\\d{0,%d})?-?(\\d{0,%d})?-?(\\d{0,%d})?", DIGITS_BETWEEN_SPACES,
                    DIGITS_BETWEEN_SPACES, DIGITS_BETWEEN_SPACES));
    private String prevValue;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Saved before each change so afterTextChanged can fall back to it when the new text does
        // not match.
        prevValue = getEditText().getText().toString().replaceAll("-", "");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String model = editable.toString().replaceAll("-", "");
        String value;
        // With hyphens removed, the pattern accepts zero to six digits, so a seventh digit or a
        // letter restores the previous value.
        if (amountPattern.matcher(model).matches()) {
            value = editable.toString().replaceAll("-", "");
        } else {
            value = prevValue;
        }
        if (!TextUtils.isEmpty(value)) {
            // A hyphen goes after every second digit: "12345" becomes "12-34-5" and "123456"
            // becomes "12-34-56".
            StringBuilder stringBuilder = new StringBuilder(value);
            for (int i = DIGITS_BETWEEN_SPACES; i < stringBuilder.length(); i += DIGITS_BETWEEN_SPACES + 1) {
                stringBuilder.insert(i, "-");
            }
            value = stringBuilder.toString();
        }
        updateText(editable, value);
    }
}
