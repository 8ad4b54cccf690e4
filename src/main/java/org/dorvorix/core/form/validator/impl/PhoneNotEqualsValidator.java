/*
 * Rejects a phone number that, with non-digit characters removed, equals the stored value.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.utils.StringUtils;

public class PhoneNotEqualsValidator extends NotEqualsValidator<CharSequence> {

    public PhoneNotEqualsValidator(CharSequence anotherValue) {
        super(anotherValue);
    }

    @Override
    public boolean validate(CharSequence value) {
        // Only the entered value is stripped to its digits; the stored value is compared as it was
        // given.
        return super.validate(StringUtils.removeNonDecimals(value));
    }
}
