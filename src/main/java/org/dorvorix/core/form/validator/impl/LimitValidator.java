/*
 * Accepts an amount in coins up to an optional maximum; a null maximum lifts the limit.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.utils.MonetaryUtils;

public class LimitValidator implements IFormValidator<CharSequence> {
    private Long maximum;

    public LimitValidator(Long maximum) {
        this.maximum = maximum;
    }

    @Override
    public boolean validate(CharSequence value) {
        Long amount = MonetaryUtils.getMonetaryValueInCoins(value);
        // With a null maximum the amount is never compared; otherwise the check is inclusive, so
        // an amount equal to maximum passes.
        return maximum == null || amount <= maximum;
    }

    @Override
    public int getErrorMessage() {
        return R.string.limit_is_too_high;
    }
}
