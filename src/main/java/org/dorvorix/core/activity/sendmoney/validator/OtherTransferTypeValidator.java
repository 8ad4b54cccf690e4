/*
 * Fallback validator that only requires a non-empty value of at most 34 characters; a 35-character
 * value fails.
 */
package org.dorvorix.core.activity.sendmoney.validator;

import android.text.TextUtils;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;

class OtherTransferTypeValidator implements IFormValidator<CharSequence> {

    public static final int MAX_LENGTH = 34;

    @Override
    public boolean validate(CharSequence value) {
        return !TextUtils.isEmpty(value) && value.length() <= MAX_LENGTH;
    }

    @Override
    public int getErrorMessage() {
        return R.string.validation_error_other_name_value;
    }
}
