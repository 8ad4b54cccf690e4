/*
 * Shows a two-button popup with a caption about confirming by SMS, which collects a code typed
 * into the otp field. The Form, created lazily, gets that field as a mandatory field and the
 * confirm button as its submit button. Its submit action passes the field's current text to the
 * submit callback.
 */
package org.dorvorix.core.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import org.dorvorix.base.extension.empty
import org.dorvorix.core.R
import org.dorvorix.core.form.Form
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText

class OtpVerificationPopup
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Popup(
    context, attrs, defStyle
) {
    private val form by lazy { Form(context) }

    // The setter writes straight into the message view, which exists once init has inflated the
    // layout.
    var popupMessage: String = String.empty()
        set(value) {
            field = value
            findViewById<TextView>(R.id.message).text = value
        }

    // Does nothing by default, so the caller must assign it to receive the entered code.
    var submit: (CharSequence) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.popup_otp_verification, contentRootView)

        setCaption(R.string.confirm_sms_title)
        setVariant(PopupVariant.DOUBLE_BUTTON)
        setButton1Caption(R.string.button_cancel)
        setButton2Caption(R.string.button_confirm)

        // This runs after inflate so the otp view and the buttons exist when the form looks them
        // up.
        initForm()
    }

    private fun initForm(): Form {
        form.apply {
            addMandatoryField(findViewById(R.id.otp))

            addSubmitButton(button2) {
                submit(findViewById<FloatingLabelEditText>(R.id.otp).value)
            }
        }

        return form
    }
}
