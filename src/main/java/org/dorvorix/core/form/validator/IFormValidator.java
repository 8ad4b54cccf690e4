/*
 * Checks one value; getErrorMessage returns a string resource id that ValidationError resolves.
 */
package org.dorvorix.core.form.validator;

public interface IFormValidator<T> {
    boolean validate(T value);

    int getErrorMessage();
}
