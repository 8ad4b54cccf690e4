/*
 * Shows a modal two-button popup that asks for a password and reports the outcome through a single
 * Either callback. Confirm sends Right with the password text and cancel sends Left with
 * ScaInputDismissed. Both buttons then hide the popup, so each press yields one result for the
 * caller to fold.
 */
package org.dorvorix.core.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.sca.controller.failure.ScaChallengeFailure
import org.dorvorix.core.form.Form
import org.dorvorix.either.Either
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText

class ScaInputPopup
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Popup(
    context, attrs, defStyle
) {

    private val form by lazy { Form(context) }

    // Does nothing by default, so a caller that does not assign it loses both the password and the
    // dismissal.
    var submit: (Either<Failure<*>, String>) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.popup_sca, contentRootView)

        isModal = true

        setCaption(R.string.confirmation)
        setVariant(PopupVariant.DOUBLE_BUTTON)
        setButton1Caption(R.string.button_cancel)
        setButton2Caption(R.string.button_confirm)

        initForm()
    }

    private fun initForm(): Form {
        form.apply {
            addMandatoryField(findViewById(R.id.password))

            addSubmitButton(button2) {
                // The value is turned into a String because the callback's Right side is typed as
                // String.
                submit(Either.Right(findViewById<FloatingLabelEditText>(R.id.password).value.toString()))
                hide()
            }

            addCancelButton(button1) {
                // Cancelling arrives on the Left side, so callers handle dismissal on their
                // failure path.
                submit(Either.Left(ScaChallengeFailure.ScaInputDismissed))
                hide()
            }
        }

        return form
    }
}
