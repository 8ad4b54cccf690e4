/*
 * Requires the value to match another input's value as text, reporting the e-PIN mismatch message.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;
import org.dorvorix.core.form.IFormInput;

public class EPinMatchingValidator extends MatchingValuesValidator {
    public EPinMatchingValidator(IFormInput<CharSequence> anotherInput) {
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
        return R.string.error_card_epin_mismatch;
    }
}
