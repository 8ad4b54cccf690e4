/*
 * Rejects a value equal to a fixed value given at construction, reporting that the value did not
 * change.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;

public abstract class NotEqualsValidator<T> implements IFormValidator<T> {

    private T anotherValue;

    public NotEqualsValidator(T anotherValue) {
        this.anotherValue = anotherValue;
    }
    @Override
    public boolean validate(T value) {
        // Uses the entered value's equals, so a null value throws a NullPointerException rather
        // than failing.
        return !value.equals(anotherValue);
    }

    @Override
    public int getErrorMessage() {
        return R.string.edit_value_not_change;
    }
}
