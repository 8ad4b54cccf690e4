/*
 * Delegates the phone format check to PhoneValidationUtils.isPhoneValid and reports the phone
 * field error.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;

public class PhoneNumberValidator implements IFormValidator<CharSequence> {

    @Override
    public boolean validate(CharSequence value) {
        return PhoneValidationUtils.isPhoneValid(value);
    }

    @Override
    public int getErrorMessage() {
        return R.string.validation_error_phone_field;
    }
}
