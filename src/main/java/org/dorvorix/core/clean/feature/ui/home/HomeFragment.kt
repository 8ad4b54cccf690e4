/*
 * Hosts the home screen: a horizontally paged list of accounts with a tab indicator, plus a
 * notification bell in the options menu. View-model LiveData drive the screen: the accounts list
 * fills the pager adapter, the selected position moves the pager, and page swipes report the new
 * selection back through updateSelectedAccount. Blocking status is handed to the navigation
 * controller, and failures go to the base handler except an unavailable GPay failure. View-bound
 * objects (the mediator, the page callback, the adapter and the bell) are created in onViewCreated
 * or onCreateOptionsMenu and released in onDestroyView.
 */
package org.dorvorix.core.clean.feature.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.advancedpermissions.lifecycle.ScanQrPermissionLifecycleObserver
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.enforceSingleScrollDirection
import org.dorvorix.base.extension.getActionBarHeight
import org.dorvorix.base.extension.recyclerView
import org.dorvorix.base.extension.setMarginTop
import org.dorvorix.base.extension.koin.scopedViewModel
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.appConfig
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.view.synchronizeScrolling
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.core.clean.feature.ui.home.converter.toClientEngagingConfig
import org.dorvorix.core.clean.feature.ui.home.navigation.HomeNavigation
import org.dorvorix.core.clean.feature.ui.home.view.AlertBellView
import org.dorvorix.core.databinding.FragmentHomeBinding
import org.dorvorix.indicatortablayout.IndicatorTabLayoutMediator
import org.koin.core.scope.inject

class HomeFragment : BaseFragment() {

    companion object {
        /**
         * ViewPager2 keeps this many pages built on each side of the visible one.
         */
        private const val OFFSCREEN_PAGE_LIMIT = 2
    }

    internal val binding: FragmentHomeBinding by viewBinding()
    internal val qrPermissionObserver = ScanQrPermissionLifecycleObserver(this)
    private val viewModel: HomeViewModel by scopedViewModel()
    private val blockingStatus: LiveData<BlockingStatus> by blockingStatus()
    private val clientEngaging: ClientEngaging by inject()

    private var _tabsIndicatorMediator: IndicatorTabLayoutMediator? = null
    /**
     * Throws IllegalStateException if read before initTabLayoutMediator or after onDestroyView
     * clears the backing field.
     */
    private val tabsIndicatorMediator: IndicatorTabLayoutMediator
        get() = checkNotNull(_tabsIndicatorMediator)

    private val navigation: HomeNavigation by lazy { HomeNavigation.Controller() }

    private var accountsAdapter: AccountsFragmentStateAdapter? = null

    /**
     * Computed once on first read, from the binding. For example, a 200px header, a 56px action
     * bar and an 8px indicator give a 136px top margin.
     */
    private val tabsIndicatorTopMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.height_drawer_header) - getActionBarHeight() -
            binding.tabsIndicator.layoutParams.height
    }

    /**
     * Written by PageSelectedListener and read by setCurrentAccount to choose between a smooth
     * scroll and a jump.
     */
    private var accountsPagerScrollState: Int = ViewPager2.SCROLL_STATE_IDLE
    private var updateSelectedAccountPageListener: PageSelectedListener? = null

    private var alertBell: AlertBellView? = null
        set(value) {
            field = value
            // Drops earlier observers of the count before anything is attached, so repeated menu
            // creation does not stack them. Setting null leaves no observer. This needs a live
            // view lifecycle owner.
            viewModel.unreadNotificationCount.removeObservers(viewLifecycleOwner)
            value?.let { view ->
                observe(viewModel.unreadNotificationCount) { view.notificationsCount = it ?: 0 }
            }
        }

    override fun layoutId() = R.layout.fragment_home

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call, onCreateOptionsMenu is never invoked and the bell is never set up.
        setHasOptionsMenu(true)
        with(viewModel) {
            observe(loading, ::handleLoading)
            observe(failure, ::handleFailure)
            observe(event, ::handleEvent)
            observe(blockingStatus, ::handleBlock)
            launchAccountsLoading()
            observe(selectedAccount) { }
        }
        // Sets the engagement config before onResume calls tryToEngage.
        clientEngaging.config = appConfig.engageConfig.toClientEngagingConfig()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
        // Throws ClassCastException if the menu item's action view is not an AlertBellView.
        val bell = menu.findItem(R.id.action_notifications).actionView as AlertBellView
        alertBell = bell
        navigation.setupAlertBell(checkNotNull(alertBell))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager gets its adapter before the mediator links the tab indicator to it.
        initAccountsPager()
        initTabLayoutMediator()
        navigation.setup(this)
        viewModel.initGPay(requireContext(), scope)
    }

    override fun onResume() {
        super.onResume()
        clientEngaging.tryToEngage(requireContext(), findNavController())
    }

    override fun onStop() {
        super.onStop()
        // Resets the previous position to 0, so the first selection after returning reports 0 as
        // the previous page.
        updateSelectedAccountPageListener?.invalidate()
    }

    override fun onDestroyView() {
        navigation.onDestroy()
        alertBell = null
        // Detached while the binding is still valid, because super.onDestroyView comes last.
        tabsIndicatorMediator.detach()
        _tabsIndicatorMediator = null
        updateSelectedAccountPageListener?.also {
            binding.accountsPager.unregisterOnPageChangeCallback(it)
            updateSelectedAccountPageListener = null
        }
        // Clearing the adapter lets the pager release its page fragments along with this view.
        binding.accountsPager.adapter = null
        accountsAdapter = null
        super.onDestroyView()
    }

    override fun handleFailure(failure: Failure<*>?) {
        // GPay being unavailable is ignored silently. Every other failure, including null, goes to
        // the base handler.
        if (failure !is GPayFailure.Unavailable) super.handleFailure(failure = failure)
    }

    override fun handleBlock(status: BlockingStatus?) {
        // A null status is normalised through orNone before navigation sees it.
        navigation.blockingStatus = BlockingStatus.orNone(status)
    }

    private fun initAccountsPager() = with(binding.accountsPager) {
        adapter = AccountsFragmentStateAdapter(fragment = this@HomeFragment)
            .also { accountsAdapter = it }
        offscreenPageLimit = OFFSCREEN_PAGE_LIMIT

        updateSelectedAccountPageListener = PageSelectedListener()
            .also { registerOnPageChangeCallback(checkNotNull(it)) }

        synchronizeScrolling(binding.bottomNavigationContainer)
        // Applied to the pager's internal RecyclerView.
        recyclerView.enforceSingleScrollDirection()

        // Positions from selectedAccountPosition only become pages once this list has reached the
        // adapter.
        observe(viewModel.accounts) { accountsAdapter?.submitList(it) }
        observe(viewModel.selectedAccountPosition) { setCurrentAccount(it) }

        binding.tabsIndicatorContainer.setMarginTop(tabsIndicatorTopMargin)
    }

    private fun initTabLayoutMediator() {
        _tabsIndicatorMediator = IndicatorTabLayoutMediator(
            tabLayout = binding.tabsIndicator,
            viewPager = binding.accountsPager
        ).also { it.attach() }
    }

    // Switches the page right away if the pager is laid out, otherwise after its next layout
    private fun setCurrentAccount(position: Int?) {
        if (ViewCompat.isLaidOut(binding.accountsPager) && !binding.accountsPager.isLayoutRequested) {
            // Animates only while the pager is already dragging or settling. From idle, the pager
            // jumps straight to the page.
            val shouldSmoothScroll = accountsPagerScrollState != ViewPager2.SCROLL_STATE_IDLE
            // A null position falls back to the first page.
            binding.accountsPager.setCurrentItem(position ?: 0, shouldSmoothScroll)
        } else {
            binding.accountsPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the switch happens on one layout pass only.
                    view.removeOnLayoutChangeListener(this)
                    val shouldSmoothScroll =
                        accountsPagerScrollState != ViewPager2.SCROLL_STATE_IDLE
                    binding.accountsPager.setCurrentItem(
                        position ?: 0,
                        shouldSmoothScroll
                    )
                }
            })
        }
    }

    private inner class PageSelectedListener : ViewPager2.OnPageChangeCallback() {

        private var previousPosition: Int = 0

        // True when the position is outside the loaded accounts or the adapter items
        val Int.notInRange: Boolean
            get() = this >= viewModel.accounts.value.orEmpty().size ||
                this >= (accountsAdapter?.itemCount ?: 0)

        override fun onPageSelected(position: Int) {
            // Ignores selections that neither the loaded accounts nor the adapter cover. For
            // example, with 3 accounts and 5 adapter items, position 3 returns early and
            // previousPosition stays unchanged.
            if (position.notInRange) {
                return
            }
            // Passes the old and new positions, then remembers the new one for the next swipe.
            viewModel.updateSelectedAccount(previousPosition, position)
            previousPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            accountsPagerScrollState = state
        }

        fun invalidate() {
            previousPosition = 0
        }
    }
}
