/*
 * Requires the value to match another input's value as text, reporting the PIN mismatch message.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;
import org.dorvorix.core.form.IFormInput;

public class MatchingPinsValidator extends MatchingValuesValidator {

    public MatchingPinsValidator(IFormInput<CharSequence> anotherInput) {
        super(anotherInput);
    }

    @Override
    public boolean validate(CharSequence value) {
        // Adds nothing to the inherited comparison; only the error message differs from the
        // parent.
        return super.validate(value);
    }

    @Override
    public int getErrorMessage() {
        return R.string.error_card_pin_mismatch;
    }
}
