/*
 * Builds the card-linking screen where the user names a new account for a card whose currency is
 * already fixed. The card token and currency arrive through the arguments Bundle filled by
 * newInstance. Each edit of the name field is copied into the view model. The form holds that
 * field as mandatory and wires the right button as its submit action. Submitting hands the token
 * and the stored name to a NewAccountCardActivationFragment, which the hosting
 * LinkCardContainerActivity shows next.
 */
package org.dorvorix.core.clean.feature.ui.card.link.fragment

import android.os.Bundle
import android.view.View
import android.text.Editable

import kotlin.LazyThreadSafetyMode

import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.close
import org.dorvorix.core.clean.base.extension.view.onInput
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.card.link.activity.LinkCardContainerActivity
import org.dorvorix.core.clean.feature.ui.card.link.converter.toCurrency
import org.dorvorix.core.clean.feature.ui.card.link.model.CurrencyPresentation
import org.dorvorix.core.clean.feature.ui.card.link.viewmodel.CreateAccountViewModel
import org.dorvorix.core.clean.feature.ui.view.DoubleButtonsView
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown
import org.dorvorix.core.form.Form
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText
import org.koin.androidx.viewmodel.ViewModelOwner

class CreateAccountFragment : BaseFragment() {
    override fun layoutId(): Int =
        R.layout.fragment_create_account_for_link

    override fun getTitle(): Int =
        R.string.account_for_card

    // View model resolved from the fragment's own Koin scope
    private val viewModel: CreateAccountViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            CreateAccountViewModel::class,
            null
        )
    }

    /**
     * Read lazily from the arguments on first use, so the fragment must be created through
     * newInstance or the cast fails.
     */
    private val cardToken by lazy { requireArguments()[ARGUMENT_KEY_CARD_TOKEN] as String }

    /**
     * Holds the Parcelable stored by newInstance; it only feeds the read-only currency dropdown.
     */
    private val cardCurrency by lazy { requireArguments()[ARGUMENT_KEY_CARD_CURRENCY] as CurrencyPresentation }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every helper reaches views through view!!, which is set only once onViewCreated is
        // running, so these calls cannot move earlier in the lifecycle.
        initButtons()
        configureAccountNameEditText()
        configureCurrencyDropdown()
        initForm()
    }

    private fun configureCurrencyDropdown(): CurrencyDropdown {
        return (view!!.findViewById<View>(R.id.accountCurrency) as CurrencyDropdown).apply {
            // The dropdown only displays the card's currency: it is locked, has no arrow and is
            // preselected with the converted value.
            setReadOnly(true)
            setArrowIconVisible(false)
            setSelectedItem(cardCurrency.toCurrency())
        }
    }

    private fun configureAccountNameEditText() {
        (view!!.findViewById<View>(R.id.accountName) as FloatingLabelEditText).apply {
            // A null Editable is stored as an empty string, so viewModel.accountName is never null
            // when proceedToActivation reads it.
            onInput { text: Editable? ->
                viewModel.accountName = text?.toString() ?: ""
            }
        }
    }

    private fun initButtons() {
        val buttonsView = view!!.findViewById<DoubleButtonsView>(R.id.actionButtons)
        // Only the left action is set here; the right button is wired as the form's submit button
        // in initForm.
        buttonsView.actions.left = { close() }
    }

    private fun initForm(): Form {
        val form = getForm()
        form.addMandatoryField(view!!.findViewById<FloatingLabelEditText>(R.id.accountName))
        val continueButton =
            view!!.findViewById<DoubleButtonsView>(R.id.actionButtons).rightButton
        form.addSubmitButton(continueButton) { proceedToActivation() }
        return form
    }

    /**
     * The name comes from the view model, not the field, so it is the last value pushed by
     * onInput; the activity cast throws if the host is not LinkCardContainerActivity.
     */
    private fun proceedToActivation() {
        val newAccountCardActivationFragment =
            NewAccountCardActivationFragment.newInstance(cardToken, viewModel.accountName)
        (activity as LinkCardContainerActivity).nextFragment(
            newAccountCardActivationFragment
        )
    }

    companion object {
        /**
         * The activation fragments write the token under the same literal "card_token" key.
         */
        private const val ARGUMENT_KEY_CARD_TOKEN = "card_token"
        private const val ARGUMENT_KEY_CARD_CURRENCY = "card_currency"
        fun newInstance(
            cardToken: String,
            cardCurrency: CurrencyPresentation
        ): CreateAccountFragment = CreateAccountFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_KEY_CARD_TOKEN, cardToken)
                putParcelable(ARGUMENT_KEY_CARD_CURRENCY, cardCurrency)
            }
        }
    }
}
