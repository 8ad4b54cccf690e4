/*
 * Shows a form where the user enters a new card PIN twice, then passes the first entry to
 * ChangeCardPinViewModel on submit. The view model is created in the fragment's Koin scope from
 * the navigation arguments. Its loading, failure and event streams are observed here, and those
 * results decide whether the screen shows a notice before it leaves.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.changepin.fragment

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.android.synthetic.main.fragment_change_card_pin.*
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.scopedViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.failure.PaymentCardFailure
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.card.settings.changepin.event.ChangeCardPinEvent
import org.dorvorix.core.clean.feature.ui.card.settings.changepin.viewmodel.ChangeCardPinViewModel
import org.dorvorix.core.form.validator.impl.LengthValidator
import org.dorvorix.core.form.validator.impl.MatchingPinsValidator
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.core.parameter.parametersOf

class ChangeCardPinFragment : BaseFragment() {

    companion object {
        /**
         * The required length for both PIN fields, passed to LengthValidator along with its error
         * message.
         */
        private const val CARD_PIN_LENGTH = 4
    }

    private val args by navArgs<ChangeCardPinFragmentArgs>()

    /**
     * The parameter order accountId, cardId, cardType maps to it[0], it[1] and it[2] in
     * changeCardPinModule.
     */
    private val viewModel: ChangeCardPinViewModel by scopedViewModel {
        parametersOf(args.accountId, args.cardId, args.cardType)
    }

    @LayoutRes
    override fun layoutId() = R.layout.fragment_change_card_pin

    override fun showLoader() = LoaderManager.show()

    override fun hideLoader() = LoaderManager.hide()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view-model streams are subscribed each time the view is created, before super
        // inflates the layout.
        viewModel.run {
            loader(loading, ::handleLoading)
            failure(failure, ::handleFailure)
            observe(event, ::handleEvent)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is ChangeCardPinEvent.CardPinChanged -> {
                // Only a PLASTIC card gets a confirmation notice, and the screen closes from its
                // callback. Any other card type pops the back stack at once.
                when (event.data) {
                    PaymentCard.Type.PLASTIC ->
                        notify(R.string.successful_reseting_of_plastic_card_pin) {
                            findNavController().popBackStack()
                        }
                    else -> findNavController().popBackStack()
                }
            }
            else -> super.handleEvent(event)
        }
    }

    /**
     * A WrongCardType failure shows a generic error and then closes the screen. Every other
     * failure goes to BaseFragment's default handling.
     */
    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is PaymentCardFailure.WrongCardType ->
                notify(R.string.other_error_type) {
                    findNavController().popBackStack()
                }
            else -> super.handleFailure(failure)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // This local class lets both fields share the same length rule and message, and each field
        // gets its own instance.
        class CardPinValidator : LengthValidator(CARD_PIN_LENGTH, R.string.error_card_pin_length)

        // Masks both PIN entries as password input.
        enterCardPin.setInputWidgetTransformationMethod(PasswordTransformationMethod.getInstance())
        reenterCardPin.setInputWidgetTransformationMethod(PasswordTransformationMethod.getInstance())

        form.addMandatoryField(
            enterCardPin,
            CardPinValidator()
        )
        // The second entry has the same length rule and must also match enterCardPin.
        form.addMandatoryField(
            reenterCardPin,
            CardPinValidator(),
            MatchingPinsValidator(enterCardPin)
        )
        form.addSubmitButton(confirmButton) {
            /**
             * Only the first entry is sent; the second field serves just the matching check.
             */
            viewModel.changeCardPin(enterCardPin.value.toString())
        }
    }
}
