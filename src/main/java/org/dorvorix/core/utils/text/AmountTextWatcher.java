/*
 * Keeps an amount field to a bounded number of integer digits and at most two decimals.
 * beforeTextChanged saves the filtered current text. afterTextChanged filters the new text and
 * falls back to that saved value when it fails the pattern. It then normalises the integer part
 * and writes the result back through updateText, which rewrites the field only when the text
 * changed.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;
import android.text.TextUtils;

import java.util.regex.Pattern;

import org.dorvorix.core.utils.MonetaryUtils;

public class AmountTextWatcher extends InputAwareTextWatcher {

    /**
     * %d is filled with the maximum count of integer digits; an optional point may follow with up
     * to two digits.
     */
    private static final String AMOUNT_REGEX = "\\d{0,%d}(\\.\\d{0,2})?"; //NON-NLS

    private String prevValue;

    private Pattern amountPattern;

    public static final int DEFAULT_MAX_VALUE = 12;

    public AmountTextWatcher() {
        this(DEFAULT_MAX_VALUE);
    }

    public AmountTextWatcher(Integer maxValue) {
        // A null limit falls back to 12, so "123456789012.34" matches but thirteen integer digits
        // do not.
        amountPattern = Pattern.compile(String.format(AMOUNT_REGEX, maxValue == null ? DEFAULT_MAX_VALUE : maxValue));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        prevValue = MonetaryUtils.filterInputAmountText(this.getEditText().getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = MonetaryUtils.filterInputAmountText(s.toString());
        // A rejected edit reverts to the text saved before the change, so the keystroke has no
        // effect.
        value = !amountPattern.matcher(value).matches() ? prevValue : value;
        value = formatAmountString(value);
        updateText(s, value);
    }

    protected String formatAmountString(String value) {
        if (!TextUtils.isEmpty(value)) {
            int pointIndex = value.indexOf('.');
            String integerPart;
            // ".5" gets a zero prefix and becomes "0.5". Otherwise the integer part goes through
            // Long.parseLong to drop leading zeros, so "007.25" becomes "7.25".
            if (pointIndex == 0) {
                integerPart = new StringBuilder(value).insert(0, 0).toString();
            } else {
                integerPart = pointIndex != -1 ? value.substring(0, pointIndex) : value;
                integerPart = String.valueOf(Long.parseLong(integerPart)) + value.substring(integerPart.length());
            }
            value = MonetaryUtils.getMonetaryUIStringRepresentation(integerPart);
        }
        return value;
    }
}
