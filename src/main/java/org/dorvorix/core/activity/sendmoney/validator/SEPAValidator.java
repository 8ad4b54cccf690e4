/*
 * Validates an IBAN-shaped value of 5 to 42 characters: two letters, two digits and an
 * alphanumeric rest, followed by the standard mod-97 check.
 */
package org.dorvorix.core.activity.sendmoney.validator;

import java.math.BigInteger;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.utils.StringUtils;

class SEPAValidator implements IFormValidator<CharSequence> {

    public static final int MIN_LENGTH = 5;
    public static final int MAX_LENGTH = 42;

    private static final String DIVIDER = "97";
    private static final String CORRECT_REMAINDER = "1";

    @Override
    public boolean validate(CharSequence value) {
        String temp = StringUtils.removeNonAlphanumeric(value);

        if (temp.length() < MIN_LENGTH || temp.length() > MAX_LENGTH) {
            return false;
        }

        // The minimum length of 5 guarantees that the substrings below exist. A value starting
        // with digits, such as "12GB...", fails here.
        if (!temp.substring(0, 2).matches("[a-zA-Z]+")) {
            return false;
        }

        if (!temp.substring(2, 4).matches("[0-9]+")) {
            return false;
        }

        if (!temp.substring(4, temp.length()).matches("[0-9a-zA-Z]+")) {
            return false;
        }
        StringBuilder numeric = new StringBuilder(temp);

        // Replace every character with its numeric value (letters become 10..35)
        for (int i = numeric.length() -  1; i >= 0; i--) {
            // Walking from the end keeps the indices of unprocessed characters stable even though
            // a letter expands to two digits; "GB82" becomes "161182".
            int val = Character.getNumericValue(numeric.charAt(i));
            numeric.replace(i, i + 1, Integer.toString(val));
        }

        // Because the first two characters are letters, the first six digits are exactly the
        // converted letters and check digits, and these move to the end.
        String leadingData = numeric.substring(0, 6);

        numeric.insert(numeric.length(), leadingData);
        numeric.delete(0, 6);

        BigInteger bank = new BigInteger(numeric.toString());
        BigInteger[] divisionRes = bank.divideAndRemainder(new BigInteger(DIVIDER));
        return divisionRes[1].compareTo(new BigInteger(CORRECT_REMAINDER)) == 0;
    }

    @Override
    public int getErrorMessage() {
        return R.string.validation_error_iban_value;
    }
}
