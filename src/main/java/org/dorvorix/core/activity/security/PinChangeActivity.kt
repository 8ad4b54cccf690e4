/*
 * PIN form of the shared change screen. It masks input and relabels the old, new and re-entry
 * fields for a PIN. It applies configurePinView to all three and hides the password hint.
 */
package org.dorvorix.core.activity.security

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.widget.TextView
import org.dorvorix.base.extension.hide
import org.dorvorix.core.R
import org.dorvorix.core.views.utils.configurePinView
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText

class PinChangeActivity : BasePasswordChangeActivity() {

    override fun transformationMethod() = PasswordTransformationMethod()

    override fun getActivityLabel(): Int = R.string.change_pin

    override fun configureViews() {
        // The base setup runs first, so the PIN labels set below replace whatever labels it
        // applied.
        super.configureViews()

        findViewById<FloatingLabelEditText>(R.id.oldPassword).setLabelText(R.string.old_pin)
        findViewById<FloatingLabelEditText>(R.id.oldPassword).setAltLabelText(getString(R.string.old_pinAltLabel))
        findViewById<FloatingLabelEditText>(R.id.newPassword).setLabelText(R.string.pin)
        findViewById<FloatingLabelEditText>(R.id.newPassword).setAltLabelText(getString(R.string.pinAltLabel))
        findViewById<FloatingLabelEditText>(R.id.reenterPassword).setLabelText(R.string.reenterPIN)

        // The same three fields relabelled above each get configurePinView.
        listOf<FloatingLabelEditText>(findViewById(R.id.oldPassword), findViewById(R.id.newPassword),
                findViewById(R.id.reenterPassword)).forEach { it.configurePinView() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hidden only after super.onCreate, since the view must exist by then. The password screen
        // shows this same view instead.
        findViewById<TextView>(R.id.passwordHint).hide()
    }
}
