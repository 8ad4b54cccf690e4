/*
 * Checks a 26-digit account number with a mod-97 checksum.
 */
package org.dorvorix.core.activity.sendmoney.validator;

import java.math.BigInteger;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.utils.StringUtils;

class NRBValidator implements IFormValidator<CharSequence> {

    public static final int VALUE_LENGTH = 26;
    private static final String PREFIX = "2521";
    private static final String DIVIDER = "97";
    private static final String CORRECT_REMAINDER = "1";

    @Override
    public boolean validate(CharSequence value) {
        String nrbValue = StringUtils.removeNonDecimals(value);
        // After removeNonDecimals, the value must be exactly 26 ASCII digits; anything else fails
        // before the checksum.
        if (nrbValue.length() != VALUE_LENGTH || !nrbValue.matches("[0-9]+")) {
            return false;
        }

        StringBuilder number = new StringBuilder(nrbValue);
        // With the four-digit prefix added the string holds 30 digits. After the rotation below,
        // the whole number must leave remainder 1 when divided by 97.
        number.insert(0, PREFIX);

        // Move the leading six digits to the end before the mod-97 check
        String leadingData = number.substring(0, 6);

        number.insert(number.length(), leadingData);
        number.delete(0, 6);

        BigInteger bank = new BigInteger(number.toString());
        BigInteger[] divisionRes = bank.divideAndRemainder(new BigInteger(DIVIDER));
        return divisionRes[1].compareTo(new BigInteger(CORRECT_REMAINDER)) == 0;
    }

    @Override
    public int getErrorMessage() {
        return R.string.validation_error_nrb_value;
    }
}
