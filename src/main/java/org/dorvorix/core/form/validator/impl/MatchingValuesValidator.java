/*
 * Base class for checks that compare the value with another input's value as text; subclasses
 * supply the error message.
 */
package org.dorvorix.core.form.validator.impl;

import org.dorvorix.core.form.IFormInput;
import org.dorvorix.core.form.validator.IFormValidator;

public abstract class MatchingValuesValidator implements IFormValidator<CharSequence> {
    private final IFormInput<CharSequence> anotherInput;

    public MatchingValuesValidator(IFormInput<CharSequence> anotherInput) {
        this.anotherInput = anotherInput;
    }

    @Override
    public boolean validate(CharSequence value) {
        // Reads the other input when validate runs, so it compares against whatever that input
        // holds at that moment.
        return value.toString().equals(anotherInput.getValue().toString());
    }
}
