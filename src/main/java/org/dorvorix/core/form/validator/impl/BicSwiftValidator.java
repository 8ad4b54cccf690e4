package org.dorvorix.core.form.validator.impl;

import java.util.regex.Pattern;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;

public class BicSwiftValidator implements IFormValidator<CharSequence> {

    /**
     * ISO 9362: bank code (4 letters), country code (2 letters), location (2 letters or digits),
     * then an optional branch code (3 letters or digits), so 8 or 11 characters. Either letter
     * case is accepted.
     */
    private static final Pattern BIC_PATTERN = Pattern.compile("[A-Za-z]{6}[A-Za-z0-9]{2}([A-Za-z0-9]{3})?");

    @Override
    public boolean validate(CharSequence value) {
        return value != null && BIC_PATTERN.matcher(value).matches();
    }

    @Override
    public int getErrorMessage() {
        return R.string.validation_error_bic_swift_value;
    }
}
