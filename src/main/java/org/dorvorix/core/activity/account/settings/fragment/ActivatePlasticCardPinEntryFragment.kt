/*
 * Collects the PIN for card activation through two masked, digit-only fields. Both fields use the
 * card PIN validator, and the second is also validated against the first. Submitting hands the
 * first field's PIN to the host activity and reports the PIN step complete, which starts
 * activation there.
 */
package org.dorvorix.core.activity.account.settings.fragment

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.dorvorix.core.R
import org.dorvorix.core.activity.account.settings.ActivatePlasticCardActivity
import org.dorvorix.core.activity.base.DorvoRixBaseFragment
import org.dorvorix.core.activity.base.IDorvoRixFragment
import org.dorvorix.core.form.validator.impl.CardPinValidator
import org.dorvorix.core.form.validator.impl.MatchingPinsValidator
import org.dorvorix.core.model.enums.ActivatePlasticCardStep
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText

class ActivatePlasticCardPinEntryFragment : DorvoRixBaseFragment(),
    IDorvoRixFragment<ActivatePlasticCardActivity?, ActivatePlasticCardStep?> {

    private lateinit var pinEditText: FloatingLabelEditText
    private lateinit var reenterPinEditText: FloatingLabelEditText
    private lateinit var continueButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_activate_plastic_card, container, false)
        // Views must be bound before initForm registers them, otherwise the lateinit fields are
        // read uninitialised.
        initWidgets(view)
        initForm()
        return view
    }

    override fun getStepName(): Int =
        R.string.activate_plastic_card

    /**
     * The cast fails if the host is any other activity or the fragment is detached.
     */
    override fun getControllerActivity(): ActivatePlasticCardActivity =
        activity as ActivatePlasticCardActivity

    override fun getStepId(): ActivatePlasticCardStep =
        ActivatePlasticCardStep.PIN_ENTRY

    private fun initForm() {
        // A single validator instance is shared by both fields.
        val validator = CardPinValidator()
        form.addMandatoryField(
            pinEditText,
            validator,
        )
        // The repeat field also gets MatchingPinsValidator tied to the first field.
        form.addMandatoryField(
            reenterPinEditText,
            validator,
            MatchingPinsValidator(pinEditText),
        )
        form.addSubmitButton(continueButton) {
            // Only the first field's text is stored, since the repeat field is validated against
            // it.
            setPinCode(pinEditText.value.toString())
            doStepFinish()
        }
    }

    private fun initWidgets(root: View) {
        with(root) {
            pinEditText = findViewById(R.id.edit_pin)
            reenterPinEditText = findViewById(R.id.edit_reenter_pin)
            // Masks both fields like passwords so the entered digits are not shown.
            pinEditText.setInputWidgetTransformationMethod(PasswordTransformationMethod.getInstance())
            reenterPinEditText.setInputWidgetTransformationMethod(PasswordTransformationMethod.getInstance())
            continueButton = findViewById(R.id.button_confirm_plastic_card)

            // Configure input fields
            pinEditText.addInputFilters(AndroidUtils.DigitInputFilter())
            reenterPinEditText.addInputFilters(AndroidUtils.DigitInputFilter())
        }
    }

    private fun setPinCode(pin: String): String =
        getControllerActivity().setPin(pin)

    private fun doStepFinish() {
        getControllerActivity().onStepComplete(getStepId(), null)
    }
}
