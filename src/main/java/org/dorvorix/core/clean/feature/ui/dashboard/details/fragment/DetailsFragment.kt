/*
 * Shows a swipeable pager of transaction details, one page per transaction, for the transaction
 * and type ids passed through newInstance. The view model is created with those ids and publishes
 * the list of transactions. Each emission is submitted to the adapter, and on a fresh (not
 * restored) view the pager jumps to the selected transaction's position. A dots indicator is tied
 * to the pager and shown only when there is more than one page, with the pager's top margin
 * changed to match. Swiping reports the newly selected item and its position back to the view
 * model.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.base.extension.setMarginTop
import org.dorvorix.core.R
import org.dorvorix.core.activity.home.model.TransactionPresentation
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.dashboard.details.adapter.DetailsAdapter
import org.dorvorix.core.clean.feature.ui.dashboard.details.event.DetailsEvent
import org.dorvorix.core.clean.feature.ui.dashboard.details.viewmodel.DashboardViewModel
import org.dorvorix.core.databinding.FragmentDetailsBinding
import org.dorvorix.indicatortablayout.IndicatorTabLayoutMediator
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf

class DetailsFragment : BaseFragment() {

    private val binding: FragmentDetailsBinding by viewBinding()
    /**
     * Throws if read while the mediator is null, that is before initViews creates it or after
     * onDestroyView clears it.
     */
    private val tabsIndicatorMediator get() = _tabsIndicatorMediator!!
    private var _tabsIndicatorMediator: IndicatorTabLayoutMediator? = null

    private var detailsAdapter: DetailsAdapter? = null

    /**
     * True only when the view was created without saved state; renderPages uses it to jump to the
     * selected transaction, so a restored pager keeps its own position.
     */
    private var firstTimeCreated = false

    // View model resolved from the fragment's Koin scope, owned by this fragment
    private val viewModel: DashboardViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The two ids are handed to the view model as parameters; reading them calls
        // requireArguments, which throws if the fragment was created without an arguments bundle.
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            DashboardViewModel::class,
            { parametersOf(transactionId, typeId) }
        )
    }

    private val onPageChangedCallback = OnPageChangedCallback()

    private val transactionId: Long by lazy { requireArguments().getLong(KEY_TRANSACTION_ID) }
    private val typeId: Long by lazy { requireArguments().getLong(KEY_TYPE_ID) }

    override fun layoutId(): Int = R.layout.fragment_details

    override fun getTitle(): Int = R.string.transaction_detail_popup_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The list is observed before the base class inflates the view; a null list is rendered as
        // an empty one, which also hides the indicator.
        observe(viewModel.transactions) { renderPages(it ?: emptyList()) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstTimeCreated = savedInstanceState == null

        initViews()
    }

    /**
     * The mediator is detached and the page callback unregistered while the binding is still
     * reachable; then the pager's adapter and the adapter field are cleared, so no adapter
     * outlives the view.
     */
    override fun onDestroyView() {
        with(tabsIndicatorMediator) {
            detach()
            _tabsIndicatorMediator = null
        }
        binding.detailsPager.unregisterOnPageChangeCallback(onPageChangedCallback)
        binding.detailsPager.adapter = null
        detailsAdapter = null
        super.onDestroyView()
    }

    private fun initViews() {
        with(binding.detailsPager) {
            detailsAdapter = DetailsAdapter(this@DetailsFragment).also(::setAdapter)
            offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
            setPageTransformer(MarginPageTransformer(context.getDimensionPX(R.dimen.margin_tiny)))
            registerOnPageChangeCallback(onPageChangedCallback)
        }

        _tabsIndicatorMediator = IndicatorTabLayoutMediator(binding.tabsIndicator, binding.detailsPager)
        tabsIndicatorMediator.attach()
    }

    private fun renderPages(transactions: List<TransactionPresentation>) {
        detailsAdapter?.submitList(transactions)
        if (firstTimeCreated) {
            binding.detailsPager.setCurrentItem(viewModel.findSelectedTransactionPosition(), false)
        }

        // For example, with one transaction the dots are hidden and the pager's top margin is
        // margin_small; with two or more the dots show and the margin becomes
        // height_dots_indicator so the pager sits below them.
        val hasPages = transactions.size > 1
        binding.tabsIndicator.isVisible = hasPages
        with(binding.detailsPager) {
            val marginTop = requireContext().getDimensionPX(if (hasPages) R.dimen.height_dots_indicator else R.dimen.margin_small)
            setMarginTop(marginTop)
        }
    }

    companion object {
        private const val KEY_TRANSACTION_ID = "transactionId"
        private const val KEY_TYPE_ID = "typeId"

        /**
         * Keeps two pages on each side of the current one laid out.
         */
        private const val OFFSCREEN_PAGE_LIMIT = 2

        /**
         * Both ids go into the arguments bundle, which is kept when the fragment is recreated, so
         * the lazy readers find them again.
         */
        fun newInstance(transactionId: Long, typeId: Long): DetailsFragment {
            val fragment = DetailsFragment()
            val arguments = Bundle()
            arguments.putLong(KEY_TRANSACTION_ID, transactionId)
            arguments.putLong(KEY_TYPE_ID, typeId)
            fragment.arguments = arguments

            return fragment
        }
    }

    private inner class OnPageChangedCallback : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // If the adapter has been cleared or has no item at this position, nothing is
            // reported; otherwise the event's unhandled flag is set to false before it is
            // published, and swipe analytics are gathered for the position.
            detailsAdapter?.getItem(position)?.let {
                viewModel.selected.value = DetailsEvent.ItemSelected(it).apply { unhandled = false }
                viewModel.gatherSwipeAnalytics(position)
            }
        }
    }
}
