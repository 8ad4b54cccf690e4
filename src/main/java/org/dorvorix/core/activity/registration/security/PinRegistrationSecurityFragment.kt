/*
 * Sets up the PIN variant of the security step: the first field is validated with
 * UserPinValidator, and both fields accept only digits up to the max_length_user_pin resource.
 * Entry is masked, numeric input, the labels are specific to PINs, and the shared hint is hidden.
 */
package org.dorvorix.core.activity.registration.security

import android.text.InputType
import android.widget.TextView
import org.dorvorix.base.extension.hide
import org.dorvorix.core.R
import org.dorvorix.core.form.validator.impl.password.UserPinValidator
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText

/**
 * PIN number registration.
 */
class PinRegistrationSecurityFragment : BaseRegistrationSecurityFragment() {

    override fun passwordValidator() = UserPinValidator()

    override fun configurePasswordView(passwordView: FloatingLabelEditText, passwordHint: TextView, confirm: Boolean) {

        passwordView.also {
            // The length limit and the digit filter are applied to the confirmation field as well,
            // since this runs for both fields.
            it.setMaxLength(resources.getInteger(R.integer.max_length_user_pin))
            it.addInputFilters(AndroidUtils.DigitInputFilter())
            it.setLabelText(resources.getString(if (confirm) R.string.reenterPIN else R.string.pin))
            it.setAltLabelText(if (confirm) null else resources.getString(R.string.pinAltLabel))
            // Combining the number class with the password variation asks for a numeric keyboard
            // and masks what is typed.
            it.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        }


        // Both calls hide the same hint view, so it stays hidden whatever order they run in.
        passwordHint.hide()
    }

}
