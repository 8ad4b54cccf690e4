/*
 * Accepts exactly eight ASCII digits: "12345678" passes, while seven digits or "1234-678" fail.
 */
package org.dorvorix.core.activity.sendmoney.validator;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.IFormValidator;

class GBValidator implements IFormValidator<CharSequence> {

    @Override
    public boolean validate(CharSequence value) {
        return value.length() == 8 && value.toString().matches("[0-9]+");
    }

    @Override
    public int getErrorMessage() {
        return R.string.validation_error_other_name_value;
    }
}
