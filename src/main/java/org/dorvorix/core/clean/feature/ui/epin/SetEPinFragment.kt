/*
 * Drives a screen where the user picks a card and enters an e-PIN twice. The fragment subscribes
 * to view-model streams for loading, failures, events, the card list, the selected card and the
 * card sequence, and turns each into view changes or navigation. Card choice goes out to a
 * selection screen and comes back as a fragment result that is handed to the view model. Typed PIN
 * text is copied into the view model, and the form's submit button calls setEPin once the
 * validators pass.
 */
package org.dorvorix.core.clean.feature.ui.epin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.view.onInput
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.epin.event.SetEPinEvent
import org.dorvorix.core.clean.feature.ui.epin.extension.setCard
import org.dorvorix.core.clean.feature.ui.epin.model.CardPresentation
import org.dorvorix.core.clean.feature.ui.epin.model.CardSequence
import org.dorvorix.core.clean.feature.ui.epin.model.CardsPresentation
import org.dorvorix.core.databinding.FragmentSetEpinBinding
import org.dorvorix.core.form.validator.impl.EPinLengthValidator
import org.dorvorix.core.form.validator.impl.EPinMatchingValidator
import org.dorvorix.core.views.popup.loader.LoaderManager

class SetEPinFragment : BaseFragment() {

    /**
     * The view model is tied to the navigation back-stack entry R.id.setEPinFragment, not to this
     * fragment's view, so its state survives view recreation.
     */
    private val viewModel: SetEPinViewModel by navGraphViewModel(R.id.setEPinFragment)

    private val binding: FragmentSetEpinBinding by viewBinding()

    override fun layoutId() = R.layout.fragment_set_epin

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // All six streams are subscribed before super.onCreateView supplies the view; the cards,
        // selected and sequence handlers return early on null.
        observe(viewModel.loading, ::handleLoading)
        observe(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)
        observe(viewModel.cards, ::handleCards)
        observe(viewModel.selected, ::handleSelected)
        observe(viewModel.sequence, ::handleSequence)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * A successful set clears both PIN inputs; any other event, null included, falls through to
     * the base handling.
     */
    override fun handleEvent(event: Event<*>?) = when (event) {
        is SetEPinEvent.EPinIsSet -> binding.pin.clearFields()
        else -> super.handleEvent(event)
    }

    private fun handleSequence(sequence: CardSequence?) {
        sequence ?: return
        when (sequence) {
            // NONE leaves the screen, MEDIATE and LAST show a reminder message, and any other
            // value changes nothing.
            CardSequence.NONE -> findNavController().navigateUp()
            CardSequence.MEDIATE, CardSequence.LAST -> notify(R.string.epin_one_more_thing)
            else -> Unit
        }
    }

    private fun handleCards(cards: List<CardPresentation>?) {
        val field = binding.selectCard
        cards ?: return
        // For example, 3 cards shows the arrow and makes the field open the picker, while 1 card
        // hides the arrow and removes the click handler.
        val multipleCards = cards.size > 1
        field.setArrowVisibility(multipleCards)
        // The class name serves both as the result request key and as the bundle key of the picked card
        with(CardPresentation::class.simpleName!!) {
            // A result without a parcelable under that key is ignored; otherwise the picked card
            // goes to selectCard.
            setFragmentResultListener(this) { _, args ->
                args.getParcelable<CardPresentation>(this)?.also(viewModel::selectCard)
            }
            if (multipleCards) {
                field.setOnClickListener {
                    SelectCardFragmentArgs.Builder()
                        .setCards(CardsPresentation(viewModel.cards.value ?: emptyList()))
                        .build().toBundle()
                        .apply { findNavController().navigate(R.id.action_setEPinFragment_to_selectCardFragment, this) }
                }
            } else field.removeOnClickListener()
        }
    }

    override fun showLoader() = LoaderManager.show()

    override fun hideLoader() = LoaderManager.hide()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initForm()
    }

    private fun initViews() {
        with(binding.pin.binding) {
            // Only the first PIN field feeds viewModel.pin; the repeat field is used only for
            // validation.
            main.onInput { viewModel.pin = it.toString() }
        }
    }

    private fun initForm() {
        with(binding.pin.binding) {
            val lengthValidator = EPinLengthValidator()
            val matchingValidator = EPinMatchingValidator(main)
            form.addMandatoryField(main, lengthValidator)
            // The repeat field must pass the same length check and also match the text in main.
            form.addMandatoryField(repeat, lengthValidator, matchingValidator)
            form.addSubmitButton(binding.continueButton) {
                viewModel.setEPin()
            }
        }
    }

    private fun handleSelected(card: CardPresentation?) {
        card ?: return
        with(binding.selectCard) {
            setCard(card)
        }
    }

    override fun onDestroyView() {
        // The card field's own cleanup runs before the base class tears down the view.
        binding.selectCard.onDestroyView()
        super.onDestroyView()
    }
}
