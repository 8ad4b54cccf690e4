/*
 * Shows the notifications as swipeable detail pages with indicator dots. It shares the
 * notifications view model scoped to the notificationsFragment navigation graph. initViews builds
 * the pager and dot mediator before the list is observed, and each emitted list refills the
 * adapter, jumps to the view model's selected position and sets the dots and top margin. Swiping
 * writes the shown item back as the selection and logs analytics, while onDestroyView reverses
 * everything initViews set up.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.base.extension.setMarginTop
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.notification.details.DetailsAdapter
import org.dorvorix.core.clean.feature.ui.notification.list.NotificationsViewModel
import org.dorvorix.core.clean.feature.ui.notification.list.event.NotificationsEvent
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation
import org.dorvorix.core.databinding.FragmentDetailsBinding
import org.dorvorix.indicatortablayout.IndicatorTabLayoutMediator

class DetailsFragment : BaseFragment() {

    // -- Companion --------------------------------------------------------------------------------------------------

    companion object {
        /**
         * Number of pages the pager keeps built on each side of the visible page.
         */
        private const val OFFSCREEN_PAGE_LIMIT = 2
    }

    // -- Views  --------------------------------------------------------------------------------------------------

    private val binding by viewBinding<FragmentDetailsBinding>()

    // -- Indicator Dots -----------------------------------------------------------------------------------------------------
    private var _tabsIndicatorMediator: IndicatorTabLayoutMediator? = null
    /**
     * Non-null accessor that only works between initViews and onDestroyView, since the backing
     * field is null outside that window.
     */
    private val tabsIndicatorMediator get() = _tabsIndicatorMediator!!

    // -- ViewModels  --------------------------------------------------------------------------------------------------
    private val viewModel: NotificationsViewModel by navGraphViewModel(R.id.notificationsFragment)

    // -- Variables  --------------------------------------------------------------------------------------------------
    private var detailsAdapter: DetailsAdapter? = null

    /**
     * Kept as a single instance so that onDestroyView can unregister the exact callback object
     * that initViews registered.
     */
    private val onPageChangedCallback = OnPageChangedCallback()

    // -- Fragment Properties  --------------------------------------------------------------------------------------------------

    override fun layoutId() = R.layout.fragment_details

    @StringRes
    override fun getTitle() = R.string.transaction_detail_popup_title

    // -- Fragment Lifecycle  --------------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before observing, so the adapter exists when the first list arrives; otherwise
        // the submitList safe call would silently skip it.
        initViews()

        // A null list is treated as empty, so the adapter gets cleared and the dots get hidden.
        observe(viewModel.notifications) { notifications: List<NotificationPresentation>? ->
            renderPages(notifications ?: emptyList())
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every return to the foreground, and the new list reaches renderPages
        // through the observer.
        viewModel.updateNotifications()
    }

    /**
     * Tears down the work of initViews, detaching the mediator while the pager still has its
     * adapter.
     */
    override fun onDestroyView() {
        // Reset indicators
        tabsIndicatorMediator.detach()
        _tabsIndicatorMediator = null

        // Reset pager
        binding.detailsPager.unregisterOnPageChangeCallback(onPageChangedCallback)
        // Clearing the adapter and the field stops the pager and the fragment from holding the
        // adapter after the view is gone.
        binding.detailsPager.adapter = null
        detailsAdapter = null
        super.onDestroyView()
    }

    // -- Private Helpers  --------------------------------------------------------------------------------------------------

    private fun initViews() {
        binding.apply {
            // Initialize details pager
            detailsAdapter = DetailsAdapter(this@DetailsFragment)

            detailsPager.apply {
                adapter = detailsAdapter
                offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
                val pageMargin = context.getDimensionPX(R.dimen.margin_tiny)
                setPageTransformer(MarginPageTransformer(pageMargin))
                registerOnPageChangeCallback(onPageChangedCallback)
            }

            // Initialize indicator dots
            _tabsIndicatorMediator = IndicatorTabLayoutMediator(tabsIndicator, detailsPager)
            // Attached only after the pager has its adapter, so the dots can reflect the page
            // count.
            tabsIndicatorMediator.attach()
        }
    }

    private fun renderPages(notifications: List<NotificationPresentation>) {
        binding.apply {

            // Fill the pages
            detailsAdapter?.submitList(notifications)

            // Preselect current notification
            val selectedPosition = viewModel.findSelectedNotificationPosition()
            // The false argument jumps straight to the page without animating through the pages in
            // between.
            detailsPager.setCurrentItem(selectedPosition, false)

            // Hide the dots indicator if we only have one notification
            val isMoreThanOneNotifications = notifications.size > 1
            // For example, a list of one or zero notifications hides the dots and a list of three
            // shows them.
            tabsIndicator.isVisible = isMoreThanOneNotifications

            // Set the margin under image depending on if there are dots or not
            val dotsMargin =
                if (isMoreThanOneNotifications) R.dimen.height_dots_indicator else R.dimen.margin_small
            // With dots, the top margin equals the indicator height so the pages sit below them;
            // without dots it falls back to the small margin.
            detailsPager.setMarginTop(requireContext().getDimensionPX(dotsMargin))
        }
    }

    // -- Callbacks  --------------------------------------------------------------------------------------------------

    private inner class OnPageChangedCallback : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Returns without any update when the adapter has been cleared or has no item at this
            // position.
            val item = detailsAdapter?.getItem(position) ?: return

            // Select the current item visible in the list
            viewModel.selected.value = NotificationsEvent.ItemSelected(item)
                .apply { unhandled = false }

            // Log Swipe action
            viewModel.gatherSwipeAnalytics(position)
        }
    }
}
