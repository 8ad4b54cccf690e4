/*
 * Hosts a tabbed screen of account, plastic-card and virtual-card settings beneath a header
 * showing the account name and its available, blocked and total balances. The view model is tied
 * to the account id from the navigation arguments. onCreateView subscribes to its loading, failure
 * and event streams and to the blocking status, and onViewCreated builds the pager. Each resume
 * reloads the account details, and pull-to-refresh requests an update. Balance events come back
 * through handleEvent and fill the header.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import kotlinx.android.synthetic.main.fragment_host_account_settings.*
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.startRefreshing
import org.dorvorix.base.extension.stopRefreshing
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.TabLayoutFragment
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.account.settings.event.AccountSettingsHostEvent
import org.dorvorix.core.clean.feature.ui.account.settings.model.AccountBalancePresentation
import org.dorvorix.core.clean.feature.ui.account.settings.viewmodel.AccountSettingsHostViewModel
import org.dorvorix.core.clean.feature.ui.card.settings.plastic.fragment.PlasticSettingsFragmentFactory
import org.dorvorix.core.clean.feature.ui.card.settings.virtual.fragment.VirtualSettingsFragmentFactory
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory
import org.dorvorix.core.clean.feature.ui.view.viewpager.SimpleFragmentStateAdapter
import org.dorvorix.core.views.popup.PopupManager
import org.koin.core.parameter.parametersOf

class AccountSettingsHostFragment : TabLayoutFragment() {
    /**
     * Scoped to the accountSettingsHostFragment navigation destination. The parameters lambda
     * reads args only when viewModel is first accessed in onCreateView, so declaring args below it
     * is fine.
     */
    private val viewModel: AccountSettingsHostViewModel by navGraphViewModel(
        destinationId = R.id.accountSettingsHostFragment,
        parameters = { parametersOf(args.accountId) }
    )
    private val args: AccountSettingsHostFragmentArgs by navArgs()

    override val shouldSaveLastTab = true
    override var viewPagerAdapter: SimpleFragmentStateAdapter? = null
    override fun layoutId() = R.layout.fragment_host_account_settings
    /**
     * Each factory supplies one tab's title, fragment id and page fragment, and this list is
     * passed to renderPages.
     */
    private val fragmentsList: List<FragmentFactory> = listOf(
        AccountSettingsFragmentFactory(),
        PlasticSettingsFragmentFactory(),
        VirtualSettingsFragmentFactory()
    )

    private val blockingStatus by blockingStatus()

    /**
     * Subscriptions are registered before the view is inflated, so the handlers are in place by
     * the time any emission arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loader(viewModel.loading, ::handleLoading)
        failure(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)
        observe(blockingStatus, ::handleBlock)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built from this fragment's arguments, falling back to an empty bundle when none were
        // set, so every page factory receives a non-null bundle.
        viewPagerAdapter =
            SimpleFragmentStateAdapter(fragment = this, arguments = arguments ?: Bundle.EMPTY)
        super.onViewCreated(view, savedInstanceState)
        renderPages(fragmentsList)
        // Pull-to-refresh calls updateAccountDetails, while resuming calls loadAccountDetails.
        refreshLayout.setOnRefreshListener { viewModel.updateAccountDetails() }
    }

    /**
     * Loading is shown with the swipe-refresh spinner.
     */
    override fun showLoader() {
        refreshLayout.startRefreshing()
    }

    override fun hideLoader() {
        refreshLayout.stopRefreshing()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so details are fetched again each time the
        // screen returns to the foreground.
        viewModel.loadAccountDetails()
    }

    /**
     * Only balance render events are handled here; every other event, including null, goes to the
     * base class.
     */
    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is AccountSettingsHostEvent.RenderAccountBalance -> renderAccountBalance(event.data)
            else -> super.handleEvent(event)
        }
    }

    /**
     * Reads the delegate's current value rather than the status argument. A blocked state shows
     * the block popup; any other state does nothing.
     */
    override fun handleBlock(status: BlockingStatus?) {
        when {
            BlockingStatus.isBlocked(blockingStatus.value) -> PopupManager.showBlockFunctionalityPopup()
        }
    }

    private fun renderAccountBalance(accountPresentation: AccountBalancePresentation) {
        accountName.text = accountPresentation.accountName
        // Only the available amount is prefixed with the currency symbol. The blocked and total
        // amounts are converted from coins without a symbol.
        accountBalance.text = getString(
            R.string.currency_symbol_with_amount,
            accountPresentation.currency.symbol,
            accountPresentation.balance.available.coinsToString()
        )
        blockedAmount.text = accountPresentation.balance.blocked.coinsToString()
        totalAmount.text = accountPresentation.balance.total.coinsToString()
    }
}
