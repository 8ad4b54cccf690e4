/*
 * Shows the settings screen for one account and turns each action into a navigation step or a
 * view-model call. Two view models feed it. One is keyed to the account id from the navigation
 * arguments. The other is shared across the account-settings host graph. onCreateView subscribes
 * to their loading, failure and event streams, all of which go to handleEvent and handleFailure.
 * onViewCreated wires the buttons and starts Google Pay initialisation, and every onResume reloads
 * the available options, which handleEvent then renders.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.base.extension.koin.scopedViewModel
import org.dorvorix.base.extension.not
import org.dorvorix.core.R
import org.dorvorix.core.activity.account.settings.SharingAccountInfoEntryActivityArgs
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.gpay.domain.event.GPayEvent
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.ui.account.settings.event.AccountSettingsEvent
import org.dorvorix.core.clean.feature.ui.account.settings.event.AccountSettingsHostEvent
import org.dorvorix.core.clean.feature.ui.account.settings.model.AccountInControlPresentation
import org.dorvorix.core.clean.feature.ui.account.settings.model.AccountSettingsPresentation
import org.dorvorix.core.clean.feature.ui.account.settings.model.DefaultAccountPresentation
import org.dorvorix.core.clean.feature.ui.account.settings.viewmodel.AccountSettingsHostViewModel
import org.dorvorix.core.clean.feature.ui.account.settings.viewmodel.AccountSettingsViewModel
import org.dorvorix.core.clean.feature.ui.card.link.activity.LinkCardContainerActivityArgs
import org.dorvorix.core.databinding.FragmentAccountSettingsBinding
import org.dorvorix.core.managers.RenameAccountRequestManager
import org.dorvorix.core.utils.DorvoRixUtils
import org.dorvorix.core.views.popup.loader.LoaderManager
import org.koin.core.parameter.parametersOf

class AccountSettingsFragment : BaseFragment() {

    /**
     * Read lazily from the navigation arguments. accountId keys the view model and fills the
     * account-limits deep link.
     */
    private val args: AccountSettingsHostFragmentArgs by navArgs()

    /**
     * parametersOf passes the account id to the view model's factory, so this instance serves only
     * that account.
     */
    private val viewModel: AccountSettingsViewModel by scopedViewModel {
        parametersOf(args.accountId)
    }

    /**
     * Shared by fragments in the graph rooted at accountSettingsHostFragment. Its events, such as
     * UpdateAccountDetails, therefore reach this screen, and loadAccountDetails refreshes state
     * the host also uses.
     */
    private val hostViewModel: AccountSettingsHostViewModel by navGraphViewModel(R.id.accountSettingsHostFragment)

    private val binding: FragmentAccountSettingsBinding by viewBinding()

    companion object {
        // Used by renderSetAsDefaultButton: full opacity when the account is not the default, half
        // opacity when it already is.
        private const val ALPHA_1 = 1f
        private const val ALPHA_05 = 0.5f
    }

    override fun layoutId(): Int = R.layout.fragment_account_settings

    /**
     * Sends the base class's loading indicator to the global LoaderManager popup.
     */
    override fun showLoader() {
        LoaderManager.show()
    }

    override fun hideLoader() {
        LoaderManager.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Subscriptions start here, before the view exists. Events from both view models go to the
        // same handleEvent.
        loader(viewModel.loading, ::handleLoading)
        failure(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)

        observe(hostViewModel.event, ::handleEvent)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Runs once the view exists, which the viewBinding delegate needs before binding can be used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        linkCard.setOnClickListener { linkCard() }
        // Set-as-default and in-control settings first pass verifySecretAnswer. Close account
        // calls it with force = true.
        setAsDefault.setOnClickListener { verifySecretAnswer { viewModel.setAsDefault() } }
        renameAccount.setOnClickListener { renameAccount() }
        inControlSettings.setOnClickListener { verifySecretAnswer { viewModel.openInControlSettings() } }
        accountSpendLimits.setOnClickListener { openAccountLimits() }
        share.setOnClickListener { shareAccount() }
        closeAccount.setOnClickListener { verifySecretAnswer(force = true) { viewModel.closeAccount() } }
        googlePaySettings.setOnClickListener { googlePaySettings() }
        addToGooglePay.setOnClickListener { addToGooglePay() }
        // Results come back later as GPayEvent.SettingsGPay, GPayEvent.CanAddCardToGPay or
        // GPayFailure.Unavailable, all handled below.
        viewModel.initGPay(requireContext(), scope)
    }

    /**
     * Each branch acts only while unhandled is true and clears the flag before acting. A second
     * delivery of the same event object therefore does not re-render or navigate again.
     */
    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is AccountSettingsEvent.RenderAvailableSettings -> if (event.unhandled) {
                event.unhandled = false
                renderAvailableOptions(event.data)
            }

            is GPayEvent.SettingsGPay -> if (event.unhandled) {
                event.unhandled = false
                renderGPayButton(false)
            }

            is GPayEvent.CanAddCardToGPay -> if (event.unhandled) {
                event.unhandled = false
                renderGPayButton(true)
            }

            is AccountSettingsEvent.AccountSetAsDefault -> if (event.unhandled) {
                event.unhandled = false
                renderSetAsDefaultButton(event.data)
            }

            is AccountSettingsEvent.RenameAccountEvent -> if (event.unhandled) {
                event.unhandled = false
                updateAccountDetails()
            }

            is AccountSettingsEvent.InControlSettings -> if (event.unhandled) {
                event.unhandled = false
                openInControlSettings(event.data)
            }

            is AccountSettingsEvent.CloseAccountEvent -> if (event.unhandled) {
                event.unhandled = false
                notifyAccountClosed()
            }

            is AccountSettingsHostEvent.UpdateAccountDetails -> if (event.unhandled) {
                event.unhandled = false
                updateAccountDetails()
            }

            else -> {
                super.handleEvent(event)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means changes made on screens opened from here show up once
        // the user returns.
        viewModel.launchAvailableOptionsLoading()
    }

    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is GPayFailure.Unavailable -> if (failure.unhandled) {
                failure.unhandled = false
                binding.addToGooglePay.isVisible = false
                binding.googlePaySettings.isVisible = false
            }

            else -> {
                super.handleFailure(failure)
            }
        }
    }

    private fun notifyAccountClosed() {
        val accountName = viewModel.account.name
        // The account name fills both format arguments of the string. The screen is popped from
        // the back stack inside notify's callback.
        val message = getString(R.string.account_closed, accountName, accountName)
        notify(message) {
            findNavController().popBackStack()
        }
    }

    private fun linkCard() {
        // This local args shadows the navigation-args property. It is the bundle for the link-card
        // activity, built from the view model's account id.
        val args = LinkCardContainerActivityArgs.Builder()
            .setAccountId(viewModel.account.id)
            .build()
            .toBundle()

        findNavController().navigate(
            R.id.action_accountSettingsTabsFragment_to_linkCardContainerActivity,
            args
        )
    }

    private fun openAccountLimits() {
        // Unlike the other handlers, this one navigates by deep-link URI. The URI is built by
        // formatting the navigation argument accountId into a string resource.
        val uri = Uri.parse(getString(R.string.deep_link_account_limits_format, args.accountId))
        findNavController().navigate(uri)
    }

    /**
     * Copies the id, name, currency symbol and card id from the presentation into the
     * security-settings directions.
     */
    private fun openInControlSettings(details: AccountInControlPresentation) = with(details) {
        val directions = AccountSettingsHostFragmentDirections
            .actionAccountSettingsHostFragmentToSecuritySettingsActivity()
            .setAccountId(accountId)
            .setAccountName(accountName)
            .setAccountCurrencySymbol(accountCurrencySymbol)
            .setCardId(cardId)
        findNavController().navigate(directions)
    }

    private fun shareAccount() {
        // Navigation runs only inside the block given to doIfFddClient, which also receives the
        // cant_share_without_FDD string.
        DorvoRixUtils.doIfFddClient(R.string.cant_share_without_FDD) {
            val args = SharingAccountInfoEntryActivityArgs.Builder()
                .setAccountId(viewModel.account.id)
                .build()
                .toBundle()

            findNavController().navigate(
                R.id.action_accountSettingsTabsFragment_to_sharingAccountInfoEntryActivity,
                args
            )
        }
    }

    private fun renameAccount() {
        val account = viewModel.account
        RenameAccountRequestManager.showRenameAccountRequestNotificationPopup(
            account.name,
            RenameAccountRequestManager.OnNameChangedListener { nickname ->
                viewModel.renameAccount(nickname.orEmpty())
            }
        )
    }

    /**
     * Reloads the host's account details and this screen's options, so a rename or host update
     * shows up in both.
     */
    private fun updateAccountDetails() {
        hostViewModel.loadAccountDetails()
        viewModel.launchAvailableOptionsLoading()
    }

    private fun renderGPayButton(addToGPay: Boolean) = with(binding) {
        // Animates the change in button visibility. Exactly one of the two buttons is visible
        // afterwards: true shows add, false shows settings.
        TransitionManager.beginDelayedTransition(addToGooglePay)

        addToGooglePay.isVisible = addToGPay
        googlePaySettings.isVisible = !addToGPay
    }

    private fun googlePaySettings() {
        val navDirections = AccountSettingsHostFragmentDirections
            .actionAccountSettingsHostFragmentToGPaySettingsFragment()
            .setAccountId(viewModel.account.id)

        findNavController().navigate(navDirections)
    }

    private fun addToGooglePay() {
        val navDirections = AccountSettingsHostFragmentDirections
            .actionAccountSettingsHostFragmentToAddToGPayFragment()
            .setAccountId(viewModel.account.id)

        findNavController().navigate(navDirections)
    }

    /**
     * Example: isVisible true, isDefault true gives a visible, disabled button at alpha 0.5.
     * isDefault false gives an enabled button at alpha 1.
     */
    private fun renderSetAsDefaultButton(presentation: DefaultAccountPresentation) = with(binding) {
        setAsDefault.isVisible = presentation.isVisible
        setAsDefault.isEnabled = presentation.isDefault.not()
        setAsDefault.alpha = when (presentation.isDefault) {
            true -> ALPHA_05
            false -> ALPHA_1
        }
    }

    private fun renderAvailableOptions(options: AccountSettingsPresentation) = with(binding) {
        // Ending any running transition first stops a previous render's animation from overlapping
        // this one. Such overlaps can happen because options reload on every resume and after
        // updates.
        TransitionManager.endTransitions(container)
        TransitionManager.beginDelayedTransition(container)

        linkCard.isVisible = options.linkCardOption
        // Uses the same helper as the AccountSetAsDefault event, so both paths apply identical
        // visibility, enabled and alpha rules.
        renderSetAsDefaultButton(options.setAsDefaultOption)
        renameAccount.isVisible = options.renameAccountOption
        inControlSettings.isVisible = options.accountSecurityOption
        accountSpendLimits.isVisible = options.accountLimitsOption
        share.isVisible = options.accountSharingOption
        closeAccount.isVisible = options.closeAccountOption
    }
}
