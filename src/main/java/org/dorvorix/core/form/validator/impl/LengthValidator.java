/*
 * Accepts text of one exact length and returns the error resource id given to the constructor.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.form.validator.IFormValidator;

public class LengthValidator implements IFormValidator<CharSequence> {

    private final int length;
    private final int errorMessage;

    public LengthValidator(int length, int errorMessage) {
        this.length = length;
        this.errorMessage = errorMessage;
    }


    @Override
    public boolean validate(CharSequence value) {
        // Exact match only: for length 4, both "123" and "12345" fail.
        return value.length() == length;
    }

    @Override
    public int getErrorMessage() {
        return errorMessage;
    }
}
