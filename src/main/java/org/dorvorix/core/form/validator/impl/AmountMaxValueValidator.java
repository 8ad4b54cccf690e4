/*
 * Accepts a monetary amount only if, once converted to coins, it is positive and at most the
 * configured maximum.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.utils.MonetaryUtils;

public class AmountMaxValueValidator implements IFormValidator<CharSequence> {
    private long maxValue;

    public AmountMaxValueValidator(long maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public boolean validate(CharSequence value) {
        // Example with maxValue 1000: 1000 passes, 1001 fails, and 0 fails too, yet zero still
        // reports the limit-too-high message.
        return MonetaryUtils.getMonetaryValueInCoins(value) <= maxValue && MonetaryUtils.getMonetaryValueInCoins(value) > 0;
    }

    @Override
    public int getErrorMessage() {
        return R.string.limit_is_too_high;
    }
}
