/*
 * Accepts text no longer than a maximum and returns the error resource id given to the
 * constructor.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.form.validator.IFormValidator;

public class MaxLengthValidator implements IFormValidator<CharSequence> {

    private final int maxLength;
    private final int errorMessage;

    public MaxLengthValidator(int maxLength, int errorMessage) {
        this.maxLength = maxLength;
        this.errorMessage = errorMessage;
    }


    @Override
    public boolean validate(CharSequence value) {
        // Inclusive bound: with maxLength 10, both an empty string and one of exactly 10
        // characters pass.
        return value.length() <= maxLength;
    }

    @Override
    public int getErrorMessage() {
        return errorMessage;
    }
}
