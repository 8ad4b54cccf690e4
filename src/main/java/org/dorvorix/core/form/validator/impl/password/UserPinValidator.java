/*
 * Password-form validator for user PINs that hands LengthValidator the length 6 together with
 * either a default PIN-length error string or a caller-supplied message resource.
 */
package org.dorvorix.core.form.validator.impl.password;

import org.dorvorix.core.R;
import org.dorvorix.core.form.validator.impl.LengthValidator;

public class UserPinValidator extends LengthValidator {

    public UserPinValidator() {
        super(6, R.string.error_user_pin_length);
    }

    public UserPinValidator(int messageResource) {
        super(6, messageResource);
    }

}
