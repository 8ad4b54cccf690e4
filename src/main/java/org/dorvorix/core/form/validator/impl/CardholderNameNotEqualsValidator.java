/*
 * Rejects a cardholder name equal to the stored value once spaces are removed from the entered
 * name.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.utils.StringUtils;

public class CardholderNameNotEqualsValidator extends NotEqualsValidator<CharSequence> {

    public CardholderNameNotEqualsValidator(CharSequence anotherValue) {
        super(anotherValue);
    }

    @Override
    public boolean validate(CharSequence value) {
       // Only the entered value has its spaces stripped; the stored value is compared exactly as
       // it was given.
       return super.validate(StringUtils.removeSpaces(value.toString()));
    }
}
