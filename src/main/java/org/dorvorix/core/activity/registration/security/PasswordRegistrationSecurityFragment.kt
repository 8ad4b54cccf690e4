/*
 * Sets up the password variant of the security step: the first field is validated with
 * UserPasswordValidator, both fields are labelled as password fields, and the shared hint stays
 * visible.
 */
package org.dorvorix.core.activity.registration.security

import android.widget.TextView
import org.dorvorix.base.extension.show
import org.dorvorix.core.R
import org.dorvorix.core.form.validator.impl.password.UserPasswordValidator
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText

/**
 * User password registration.
 */
class PasswordRegistrationSecurityFragment : BaseRegistrationSecurityFragment() {

    override fun passwordValidator() = UserPasswordValidator()

    override fun configurePasswordView(passwordView: FloatingLabelEditText, passwordHint: TextView, confirm: Boolean) {

        passwordView.also {
            it.setLabelText(resources.getString(if (confirm) R.string.reenterpass else R.string.pass))
            // Only the first field gets an alternate label, and the confirmation field has it
            // cleared with null.
            it.setAltLabelText(if (confirm) null else resources.getString(R.string.pass))
        }

        passwordHint.show()
    }

}
