/*
 * Collects a card token for linking a card, checks it through a form and passes it to the view
 * model, then moves to the next screen based on the event the view model emits. onCreateView
 * subscribes to the view model's event, failure and loading streams and hands it the account id
 * before the layout is inflated. onViewCreated then wires the text field, buttons and form. Each
 * edit of the field is copied into viewModel.cardToken, and the right button submits the form,
 * whose submit action calls proceedToken. Every next screen is pushed through the hosting
 * LinkCardContainerActivity.
 */
package org.dorvorix.core.clean.feature.ui.card.link.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import by.kirich1409.viewbindingdelegate.internal.FragmentViewBinder
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.base.extension.zero
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.view.onInput
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.card.link.domain.event.LinkCardEvent
import org.dorvorix.core.clean.feature.ui.card.link.activity.LinkCardContainerActivity
import org.dorvorix.core.clean.feature.ui.card.link.viewmodel.CardTokenViewModel
import org.dorvorix.core.databinding.FragmentCardTokenBinding
import org.dorvorix.core.form.Form
import org.dorvorix.core.form.validator.impl.CardTokenValidator
import org.dorvorix.core.utils.DorvoRixUtils
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.androidx.viewmodel.ViewModelOwner

class CardTokenFragment : BaseFragment() {

    private val binding: FragmentCardTokenBinding by viewBinding(
        FragmentViewBinder(FragmentCardTokenBinding::class.java)::bind
    )

    // View model resolved from this fragment's Koin scope
    private val viewModel: CardTokenViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The owner is built from this fragment, so the view model is tied to the fragment rather
        // than to the hosting activity.
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            CardTokenViewModel::class,
            null
        )
    }

    private val accountId: Long by lazy {
        // The fragment must be built through newInstance, which always stores a Long under this
        // key; requireArguments throws if there are no arguments at all.
        requireArguments().get(ACCOUNT_ID) as Long
    }
    override fun getTitle(): Int = R.string.link_card

    override fun layoutId(): Int = R.layout.fragment_card_token

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observers and the account id are set before super inflates the view, so they are in
        // place before onViewCreated wires input that can reach the view model.
        viewModel.apply {
            observe(event, ::handleEvent)
            observe(failure, ::handleFailure)
            observe(loading, ::handleLoading)
            putAccountId(accountId)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        configureCardTokenEditText()
        configureButtons()
        initForm()
    }

    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is LinkCardEvent.CreateAccount -> {
                // createAccount runs only inside DorvoRixUtils.doIfFddClient, which is also given
                // the cant_create_account_without_FDD message.
                DorvoRixUtils.doIfFddClient(R.string.cant_create_account_without_FDD) {
                    createAccount()
                }
            }

            is LinkCardEvent.SelectAccount -> {
                selectAccount()
            }

            is LinkCardEvent.ActivateCard -> {
                activateCard()
            }

            else -> {
                super.handleEvent(event)
            }
        }
    }

    private fun activateCard(){
        nextFragment(
            ExistingAccountCardActivationFragment.newInstance(
                cardToken = viewModel.cardToken,
                accountId = viewModel.accountId
            )
        )
    }

    private fun createAccount() {
        nextFragment(
            CreateAccountFragment.newInstance(
                cardToken = viewModel.cardToken,
                cardCurrency = viewModel.cardCurrency
            )
        )
    }

    private fun selectAccount() {
        nextFragment(
            SelectAccountFragment.newInstance(
                cardToken = viewModel.cardToken,
                accounts = ArrayList(viewModel.suitableAccounts),
                canOpenNewAccount = viewModel.canOpenNewAccount,
                currency = viewModel.cardCurrency
            )
        )
    }

    override fun showLoader(){
        LoaderManager.show(requireActivity())
    }

    override fun hideLoader(){
        LoaderManager.hide()
    }

    private fun initForm(): Form = getForm().apply {
        // The token field is registered as mandatory with CardTokenValidator, and submitting the
        // form triggers viewModel.proceedToken.
        addMandatoryField(
            binding.cardToken,
            CardTokenValidator()
        )
        setSubmitAction { viewModel.proceedToken() }
    }


    private fun nextFragment(fragment: BaseFragment){
        (activity as LinkCardContainerActivity).nextFragment(fragment)
    }

    private fun configureCardTokenEditText() {
        binding.cardToken.onInput {
            // Null text is stored as an empty string, so cardToken never receives null from this
            // listener.
            viewModel.cardToken = it?.toString() ?: ""
        }
    }

    private fun configureButtons() {
        // The left action finishes the host activity and leaves the whole linking flow, while the
        // right action submits the form from getForm.
        binding.actionButtons.actions.left = {
            activity?.finish()
        }
        binding.actionButtons.actions.right = {
            getForm().submit()
        }
    }

    companion object {
        private const val ACCOUNT_ID = "account_id"

        /**
         * @param accountId - id of account where card should be added
         */
        fun newInstance(
            accountId: Long = Long.zero()
        ) = CardTokenFragment().apply {
            // When no id is passed, the default Long.zero() is what gets stored.
            arguments = Bundle().apply {
                putLong(ACCOUNT_ID, accountId)
            }
        }
    }
}
