/*
 * Delegates the email format check to StringUtils.isValidEmail and reports the email field error.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.utils.StringUtils;

public class EmailValidator implements IFormValidator<CharSequence> {
    @Override
    public boolean validate(CharSequence value) {
        return StringUtils.isValidEmail(value);
    }

    @Override
    public int getErrorMessage() {
        return R.string.validation_error_email_field;
    }
}
