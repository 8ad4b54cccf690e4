/*
 * Shows the wallet screen with own, supervised and other accounts, plus buttons to move funds, add
 * an account and add a card to Google Pay. onCreateView subscribes to the view model's loading,
 * failure, account lists and events, and to the blocking status. onViewCreated wires the views and
 * starts the GPay check, and onResume reloads the accounts. Each render of own accounts asks the
 * view model whether account creation and moving funds are possible. The answers come back as
 * events or failures that show or hide the matching buttons, while the blocking status decides
 * which click listener those buttons run and how dimmed they are.
 */
package org.dorvorix.core.clean.feature.ui.wallet

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.LazyThreadSafetyMode
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.base.extension.startRefreshing
import org.dorvorix.base.extension.stopRefreshing
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.activity.move_funds.MoveMyFundsContainerActivity
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.to
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode
import org.dorvorix.core.clean.feature.sdk.gpay.domain.event.GPayEvent
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.core.clean.feature.ui.wallet.event.WalletEvent
import org.dorvorix.core.clean.feature.ui.wallet.failure.WalletFailure
import org.dorvorix.core.clean.feature.ui.wallet.model.AccountPresentation
import org.dorvorix.core.clean.feature.ui.wallet.model.DipAccountPresentation
import org.dorvorix.core.clean.feature.ui.wallet.model.OtherAccountPresentation
import org.dorvorix.core.databinding.FragmentWalletBinding
import org.dorvorix.core.model.enums.AccountType
import org.dorvorix.core.model.enums.MmfOperation
import org.dorvorix.core.utils.DorvoRixUtils
import org.dorvorix.core.views.popup.PopupManager
import org.dorvorix.ui.extension.view.blockedClickListener
import org.dorvorix.ui.extension.view.regularClickListener
import org.dorvorix.ui.extension.view.setStateOnClickListener
import org.dorvorix.ui.listener.setWrappedOnClickListener
import org.koin.androidx.viewmodel.ViewModelOwner

class WalletFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_wallet

    override fun getTitle(): Int = R.string.my_wallet

    // Resolved from the fragment's own Koin scope
    private val viewModel: WalletViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Created on first access, which happens in onCreateView, and the SYNCHRONIZED mode makes
        // sure only one instance is built. The fragment is passed as both arguments of
        // ViewModelOwner.from, and the other parameters are left null.
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            WalletViewModel::class,
            null
        )
    }

    /**
     * Read two ways: observed in onCreateView, and read directly through value in
     * moveToAccountSettings at click time, where a null value is handed to isBlocked as it is.
     */
    private val blockingStatus: LiveData<BlockingStatus> by blockingStatus()

    private val binding: FragmentWalletBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every handler registered here reads binding, so it can only do its work once
        // super.onCreateView has inflated the layout and the view is in place.
        loader(viewModel.loading) { handleLoading(it) }
        failure(viewModel.failure) { handleFailure(it) }
        observe(viewModel.dipAccounts) { renderDipAccounts(it) }
        observe(viewModel.supervisedAccounts) { renderSupervisedAccounts(it) }
        observe(viewModel.otherAccounts) { renderOtherAccounts(it) }
        observe(viewModel.event) { handleEvent(it) }
        observe(blockingStatus) { handleBlockingStatus(it) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initBlockingViews()
        // The outcome of the GPay check arrives later, through handleEvent as
        // GPayEvent.CanAddCardToGPay or through handleFailure as a GPayFailure.
        viewModel.initGPay(requireContext(), scope)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with false, whereas a pull-to-refresh in initViews calls
        // loadAccounts with true.
        viewModel.loadAccounts(false)
    }

    /**
     * Availability failures hide the button they refer to. The unhandled flag is cleared on first
     * handling, so a re-delivered instance of the same failure does nothing further.
     * GPayFailure.Unavailable is swallowed here and never reaches the base handler, and every
     * unmatched failure falls through to super.
     */
    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is GPayFailure.Unavailable -> Unit
            is GPayFailure.CanNotAddCardToGPay -> {
                if (failure.unhandled) {
                    failure.unhandled = false
                    binding.dipOwnAccountsView.setAddToGpayButtonVisibility(false)
                }
            }

            is WalletFailure.AddAccountUnavailable -> {
                if (failure.unhandled) {
                    failure.unhandled = false
                    binding.dipOwnAccountsView.setAddButtonVisibility(false)
                }
            }

            is WalletFailure.MoveMyFundsUnavailable -> {
                if (failure.unhandled) {
                    failure.unhandled = false
                    binding.buttonMoveMyFunds.hide()
                }
            }

            else -> super.handleFailure(failure)
        }
    }

    /**
     * Mirrors handleFailure: each availability event shows the button that the matching failure
     * would hide. The unhandled flag again limits each event instance to one effect, and unmatched
     * events go to the base handler.
     */
    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is GPayEvent.CanAddCardToGPay -> {
                if (event.unhandled) {
                    event.unhandled = false
                    binding.dipOwnAccountsView.setAddToGpayButtonVisibility(true)
                }
            }

            is WalletEvent.AddAccountAvailable -> {
                if (event.unhandled) {
                    event.unhandled = false
                    binding.dipOwnAccountsView.setAddButtonVisibility(true)
                }
            }

            is WalletEvent.MoveMyFundsAvailable -> {
                if (event.unhandled) {
                    event.unhandled = false
                    binding.buttonMoveMyFunds.show()
                }
            }

            else -> super.handleEvent(event)
        }
    }

    /**
     * The base loader is mapped onto the swipe-refresh indicator, so loading shows as the
     * pull-to-refresh spinner.
     */
    override fun showLoader() {
        binding.swipeRefreshLayout.startRefreshing()
    }

    override fun hideLoader() {
        binding.swipeRefreshLayout.stopRefreshing()
    }

    /**
     * Called on every blocking-status emission, and each call replaces the wrapped listener on all
     * three buttons. isBlocked is captured per emission, so a click picks blockedClickListener
     * when blocked and regularClickListener otherwise. If the chosen listener is null, the click
     * does nothing. For example, a blocked status dims the buttons to alpha 0.5, and an unblocked
     * one restores them to 1.
     */
    private fun handleBlockingStatus(status: BlockingStatus) = with(binding) {
        val isBlocked = BlockingStatus.isBlocked(status)
        buttonMoveMyFunds.setWrappedOnClickListener { view ->
            val listener = if (isBlocked) {
                buttonMoveMyFunds.blockedClickListener
            } else {
                buttonMoveMyFunds.regularClickListener
            }
            listener?.invoke(view)
        }
        buttonMoveMyFunds.alpha = if (isBlocked) 0.5f else 1f

        // Same choice of listener and dimming as for buttonMoveMyFunds, applied to the add-account
        // button inside the own-accounts view.
        dipOwnAccountsView.binding.buttonAddAccount.apply {
            setWrappedOnClickListener { view ->
                if (isBlocked) {
                    blockedClickListener
                } else {
                    regularClickListener
                }?.invoke(view)
            }
            alpha = if (isBlocked) 0.5f else 1f
        }
        // Same pattern again for the Google Pay button container inside the own-accounts view.
        dipOwnAccountsView.binding.googlePay.buttonContainer.apply {
            setWrappedOnClickListener { view ->
                if (isBlocked) {
                    blockedClickListener
                } else {
                    regularClickListener
                }?.invoke(view)
            }
            alpha = if (isBlocked) 0.5f else 1f
        }
    }

    /**
     * Own and supervised account items both open the DORVORIX settings route, while items from the
     * other-accounts list open the OTHER route.
     */
    private fun initViews() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadAccounts(true)
        }
        binding.dipOwnAccountsView.setItemClickListener {
            moveToAccountSettings(it, AccountType.DORVORIX)
        }
        binding.dipSupervisedAccountsView.setItemClickListener {
            moveToAccountSettings(it, AccountType.DORVORIX)
        }
        binding.otherAccountsView.setItemClickListener {
            moveToAccountSettings(it, AccountType.OTHER)
        }
    }

    /**
     * Registers the actions that these three buttons perform through setStateOnClickListener.
     * handleBlockingStatus later decides, per click, whether the blocked or the regular listener
     * runs.
     */
    private fun initBlockingViews() = with(binding) {
        buttonMoveMyFunds.setStateOnClickListener {
            moveMyFunds()
        }
        dipOwnAccountsView.binding.buttonAddAccount.setStateOnClickListener {
            addDipAccount()
        }
        dipOwnAccountsView.binding.googlePay.buttonContainer.setStateOnClickListener {
            addAccountToGPay()
        }
    }

    /**
     * The blocking status is checked at click time. When blocked, the block popup is shown and
     * nothing opens. Otherwise the settings screen opens only through verifySecretAnswer.
     */
    private fun moveToAccountSettings(account: AccountPresentation, type: AccountType) {
        if (BlockingStatus.isBlocked(blockingStatus.value)) {
            PopupManager.showBlockFunctionalityPopup()
        } else {
            verifySecretAnswer { openAccountSettings(account, type) }
        }
    }

    private fun openAccountSettings(account: AccountPresentation, type: AccountType) {
        // Only DORVORIX and OTHER accounts have a settings screen. Any other type is ignored.
        when (type) {
            // A DORVORIX account needs only its id for the settings host screen.
            AccountType.DORVORIX -> findNavController().navigate(
                WalletFragmentDirections
                    .actionWalletFragmentToAccountSettingsHostFragment()
                    .setAccountId(account.id)
            )

            // A third-party card screen receives both the card name and the account id.
            AccountType.OTHER -> findNavController().navigate(
                WalletFragmentDirections
                    .actionWalletFragmentToThirdPartyCardSettingsFragment()
                    .apply {
                        setCardName(account.name)
                        setAccountId(account.id)
                    }
            )

            else -> Unit
        }
    }

    /**
     * Opens the move-funds container activity with the MOVE_MY_FUNDS operation.
     */
    private fun moveMyFunds() {
        startActivity(
            MoveMyFundsContainerActivity.callingIntent(context, MmfOperation.MOVE_MY_FUNDS)
        )
    }

    private fun addDipAccount() {
        // The navigation is wrapped in DorvoRixUtils.doIfFddClient, which is given the
        // cant_create_account_without_FDD message. The deep link is built by filling the
        // create-account format string with CurrencyCode.UNKNOWN's value.
        DorvoRixUtils.doIfFddClient(R.string.cant_create_account_without_FDD) {
            findNavController().navigate(
                Uri.parse(
                    getString(
                        R.string.deep_link_create_account_format,
                        CurrencyCode.UNKNOWN.value
                    )
                )
            )
        }
    }

    private fun addAccountToGPay() {
        // Reaching the Google Pay screen also requires verifySecretAnswer. The navigate call is
        // run through the to helper, which is given addToGPayFragment, the action's destination
        // id.
        verifySecretAnswer {
            val action = WalletFragmentDirections.actionWalletFragmentToAddToGPayFragment()
            findNavController().to(R.id.addToGPayFragment) {
                navigate(action)
            }
        }
    }

    private fun renderDipAccounts(list: List<DipAccountPresentation>?) {
        // A null list is shown as empty. Each render of own accounts reruns both availability
        // checks, so every reload re-decides whether the add-account and move-funds buttons are
        // shown.
        binding.dipOwnAccountsView.accounts = list.orEmpty()
        viewModel.checkAccountCreationPossibility()
        viewModel.checkMoveMyFundsPossibility()
    }

    private fun renderSupervisedAccounts(list: List<DipAccountPresentation>?) {
        // Supervised accounts only fill their view and trigger no availability checks.
        binding.dipSupervisedAccountsView.accounts = list.orEmpty()
    }

    private fun renderOtherAccounts(list: List<OtherAccountPresentation>?) {
        binding.otherAccountsView.accounts = list.orEmpty()
    }

    companion object {
        /**
         * Builds the fragment with no arguments, because the fragment reads all of its data from
         * the view model.
         */
        fun newInstance() = WalletFragment()
    }
}
