/*
 * Accepts a monetary value only if its amount in coins is greater than zero, so zero and negative
 * amounts fail.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.utils.MonetaryUtils;

public class AmountValidator implements IFormValidator<CharSequence> {
    @Override
    public boolean validate(CharSequence value) {
        return MonetaryUtils.getMonetaryValueInCoins(value) > 0;
    }

    @Override
    public int getErrorMessage() {
        return R.string.validation_error_positive_amount;
    }
}
