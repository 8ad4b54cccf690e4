/*
 * Shows the transactions of one account as a swipeable pager of detail pages, fed by a
 * TransactionsViewModel shared across the home navigation graph. onViewCreated builds the pager,
 * its page-change callback and the dots indicator, then observes the view model's transaction list
 * to submit pages and jump to the selected one. Each page the user lands on is reported back to
 * the view model as the new selection. onDestroyView releases these in turn so the fragment keeps
 * no references to its destroyed view.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.base.extension.setMarginTop
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.transaction.details.DetailsAdapter
import org.dorvorix.core.clean.feature.ui.transaction.list.TransactionsViewModel
import org.dorvorix.core.clean.feature.ui.transaction.list.model.TransactionPresentation
import org.dorvorix.core.databinding.FragmentDetailsBinding
import org.dorvorix.indicatortablayout.IndicatorTabLayoutMediator
import org.koin.core.qualifier.StringQualifier

/**
 * This fragment is used to show the details of a specific transaction. You can swipe right to left and left to right
 * to view other transactions.
 */
@Suppress("UndocumentedPublicClass", "UndocumentedPublicFunction")
class DetailsFragment : BaseFragment() {

  private val args: DetailsFragmentArgs by navArgs()
  private val binding: FragmentDetailsBinding by viewBinding(FragmentDetailsBinding::bind)
  /**
   * Scoped to the homeFragment graph and qualified by the account id, so the instance is looked up
   * per account within that graph.
   */
  private val viewModel: TransactionsViewModel by navGraphViewModel(
    R.id.homeFragment,
    instanceQualifier = { StringQualifier(args.accountId.toString()) }
  )
  private var detailsAdapter: DetailsAdapter? = null

  private val onPageChangedCallback: OnPageChangedCallback = OnPageChangedCallback()
  private var _tabsIndicatorMediator: IndicatorTabLayoutMediator? = null
  /**
   * Throws if read before initViews sets the mediator or after onDestroyView clears it.
   */
  private val tabsIndicatorMediator: IndicatorTabLayoutMediator
    get() = _tabsIndicatorMediator!!

  override fun layoutId(): Int = R.layout.fragment_details

  override fun getTitle(): Int = R.string.transaction_detail_popup_title

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initViews()

    observe(viewModel.event, ::handleEvent)
    // A null list is rendered as empty, which also hides the indicator.
    observe(viewModel.transactions) { renderPages(it ?: emptyList()) }
  }

  override fun onDestroyView() {
    // save resources
    tabsIndicatorMediator.detach()
    _tabsIndicatorMediator = null

    binding.detailsPager.run {
      unregisterOnPageChangeCallback(onPageChangedCallback)
      adapter = null
    }
    detailsAdapter = null

    super.onDestroyView()
  }

  private fun initViews() = with(binding) {
    // The adapter is also kept in a field so the page callback can read items by position.
    detailsAdapter = DetailsAdapter(this@DetailsFragment, args.accountId).also { detailsPager.adapter = it }
    detailsPager.offscreenPageLimit = OFFSCREEN_PAGE_LIMIT
    detailsPager.setPageTransformer(MarginPageTransformer(detailsPager.context.getDimensionPX(R.dimen.margin_tiny)))
    detailsPager.registerOnPageChangeCallback(onPageChangedCallback)

    _tabsIndicatorMediator = IndicatorTabLayoutMediator(tabsIndicator, detailsPager).also {
      it.attach()
    }
  }

  private fun renderPages(transactions: List<TransactionPresentation>) {
    detailsAdapter?.submitList(transactions)

    with(binding) {
      // Runs in the view's lifecycle scope, so the jump is cancelled if the view is destroyed
      // first; passing false jumps without the scroll animation.
      viewLifecycleOwner.lifecycleScope.launch {
        val position = viewModel.findSelectedTransactionPosition()
        detailsPager.setCurrentItem(position, false)
      }
    }

    // One transaction hides the indicator and uses margin_small above the pager; two or more show
    // it and use height_dots_indicator instead.
    val hasMultipleTransaction = transactions.size > 1

    binding.tabsIndicator.isVisible = hasMultipleTransaction

    // make distances between top & tabs indicator if they are visible
    val marginSize = if (hasMultipleTransaction) R.dimen.height_dots_indicator else R.dimen.margin_small
    binding.detailsPager.setMarginTop(requireContext().getDimensionPX(marginSize))
  }

  private inner class OnPageChangedCallback : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      with(viewModel) {
        // If no item exists at that position, nothing is selected and no analytics are sent.
        val item = detailsAdapter?.getItem(position) ?: return
        select(item, deactivated = true)
        gatherSwipeAnalytics(position)
      }
    }
  }

  companion object {
    /**
     * Keeps two pages on each side of the current one laid out.
     */
    private const val OFFSCREEN_PAGE_LIMIT = 2
  }
}
