/*
 * When an amount field's input ends and the field is reported as focused, pads its text to two
 * decimal places, or clears it when the value converts to zero coins. onInputEnded reads the value
 * and asks isAmountValueEmpty, which goes through MonetaryUtils. Non-zero text goes to format,
 * which appends a point if none exists and then the count of zeros that
 * getNumberOfRealPartZerosToAdd derives from the digits after the point.
 */
package org.dorvorix.core.utils.text;

import org.dorvorix.core.form.DefaultFormInputListener;
import org.dorvorix.core.form.IFormInput;
import org.dorvorix.core.utils.MonetaryUtils;

public class AmountInputListener extends DefaultFormInputListener<CharSequence> {

    public static final int DEFAULT_REAL_PART_LENGTH = 2;

    @Override
    public void onInputEnded(final IFormInput<CharSequence> formInput, boolean isFocused) {
        CharSequence inputValue = formInput.getValue();
        if (isFocused) {
            formInput.setValue(!isAmountValueEmpty(inputValue) ? format(inputValue) : ""); // NON-NLS
        }
    }

    private boolean isAmountValueEmpty(final CharSequence value) {
        long coinsValue = MonetaryUtils.getMonetaryValueInCoins(value);
        return coinsValue == 0;
    }

    private String format(final CharSequence value) {
        StringBuilder spannableBuilder = new StringBuilder(value);
        // The index is taken before the point is appended, so -1 still reaches the zero count
        // below and selects the two-zero case.
        int pointCharIdx = spannableBuilder.indexOf("."); // NON-NLS
        if (pointCharIdx == -1) {
            spannableBuilder.append("."); // NON-NLS
        }
        int realPartLength = getNumberOfRealPartZerosToAdd(value, pointCharIdx);
        for (int i = 0; i < realPartLength; i++) {
            spannableBuilder.append("0"); // NON-NLS
        }
        return spannableBuilder.toString();
    }

    private int getNumberOfRealPartZerosToAdd(final CharSequence value, int pointCharIdx) {
        // For "12.5" the point is at 2 and one digit follows, so 2 - 1 = 1 zero gives "12.50".
        // With no point, "12" gets a point and two zeros, giving "12.00". Three or more decimals
        // give zero or a negative count, so the loop appends nothing.
        return pointCharIdx != -1 ? (DEFAULT_REAL_PART_LENGTH - value.subSequence(pointCharIdx + 1, value.length()).length()) : DEFAULT_REAL_PART_LENGTH;
    }
}
