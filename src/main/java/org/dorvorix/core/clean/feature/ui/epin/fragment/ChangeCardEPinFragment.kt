/*
 * Screen for changing one card's EPin. The card id from the navigation arguments goes to a scoped
 * view model. The fragment watches the view model's loading, failure and event streams and builds
 * a two-field form with length and matching validators. On submit it asks for a secret answer
 * before sending the new value. When EPinChanged arrives, the screen pops itself off the back
 * stack.
 */
package org.dorvorix.core.clean.feature.ui.epin.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.koin.scopedViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.epin.event.ChangeCardEPinEvent
import org.dorvorix.core.clean.feature.ui.epin.viewmodel.ChangeCardEPinViewModel
import org.dorvorix.core.databinding.ChangeCardEpinFragmentBinding
import org.dorvorix.core.form.validator.impl.EPinLengthValidator
import org.dorvorix.core.form.validator.impl.EPinMatchingValidator
import org.koin.core.parameter.parametersOf

class ChangeCardEPinFragment: BaseFragment() {
    /**
     * The parameters lambda passes args.cardId, so the view model is built for this one card.
     */
    private val viewModel: ChangeCardEPinViewModel by scopedViewModel(parameters = { parametersOf(args.cardId) })
    private val binding by viewBinding<ChangeCardEpinFragmentBinding>()
    private val args by navArgs<ChangeCardEPinFragmentArgs>()

    override fun layoutId(): Int = R.layout.change_card_epin_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loader(viewModel.loading, ::handleLoading)
        failure(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)

        initForm()
    }

    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is ChangeCardEPinEvent.EPinChanged -> if (event.unhandled) {
                event.unhandled = false
                findNavController().popBackStack()
            }
            else -> super.handleEvent(event)
        }
    }

    private fun initForm() {
        val pinBinding = binding.pin.binding
        val lengthValidator = EPinLengthValidator()
        // The matching validator is bound to the main field, so the repeat field has to equal the
        // main entry.
        val matchingValidator = EPinMatchingValidator(pinBinding.main)

        form.addMandatoryField(
            pinBinding.main,
            lengthValidator
        )
        form.addMandatoryField(
            pinBinding.repeat,
            lengthValidator, matchingValidator
        )
        form.addSubmitButton(binding.confirmButton) {
            verifySecretAnswer { changeEPin() }
        }
    }

    private fun changeEPin() {
        // The repeat value is the one sent, because the form checks it for both length and a match
        // with the main field.
        viewModel.changeCardEPin(binding.pin.repeat)
    }
}
