/*
 * Mandatory-field check shared by every field through one instance, since it holds no state of its
 * own. Text fails when it is empty or only whitespace; any other type fails only when it is null.
 */
package org.dorvorix.core.form.validator.impl;

import android.text.TextUtils;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;

public class NotEmptyValidator<T> implements IFormValidator<T> {

    /**
     * One instance serves every type argument, which also lets FormField find and remove it with
     * instanceof.
     */
    private static NotEmptyValidator instance = new NotEmptyValidator<>();

    /**
     * The unchecked cast works for any T, because the class keeps nothing of type T.
     */
    public static <T> NotEmptyValidator<T> getInstance() {
        return (NotEmptyValidator<T>) instance;
    }

    private NotEmptyValidator() {}

    @Override
    public boolean validate(T o) {
        boolean isValid = true;
        // Null is not an instance of CharSequence, so a null value falls through to the null check
        // below and fails.
        if (o instanceof CharSequence) { //check CharSequence generic
            String value = o.toString();
            // Trimming first makes "   " fail just like "".
            isValid = !TextUtils.isEmpty(value.trim());
        } else {
            isValid = o != null;
        }
        return isValid;
    }

    @Override
    public int getErrorMessage() {
        return R.string.validation_error_mandatory_field;
    }
}
