/*
 * Shows one account's name, balance and transaction history in a pull-to-refresh list, keyed by
 * the accountId navigation argument. A view model scoped to the homeFragment graph supplies
 * account, history, loading, failure and event LiveData, and each is routed to a render or handler
 * method here. The adapter's callbacks send tile dismissal and selection back to the view model,
 * which answers with events that this fragment turns into navigation. A scroll listener stores the
 * top visible row in the view model, so each new history list can scroll back to that row.
 * Observers are registered in onCreateView, views are wired in onViewCreated and released in
 * onDestroyView.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.ScrollState
import org.dorvorix.base.extension.addOnScrollListener
import org.dorvorix.base.extension.getActionBarHeight
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.base.extension.not
import org.dorvorix.base.extension.startRefreshing
import org.dorvorix.base.extension.stopRefreshing
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.from
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.base.presentation.recycler.decoration.DateDecorationAdapter
import org.dorvorix.core.clean.base.presentation.recycler.decoration.DateItemDecoration
import org.dorvorix.core.clean.base.presentation.recycler.decoration.FooterItemDecoration
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.core.clean.feature.ui.transaction.list.event.TransactionsEvent
import org.dorvorix.core.clean.feature.ui.transaction.list.model.AccountHistoryItemPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.AccountPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.navigation.BannerNavigation
import org.dorvorix.core.clean.feature.ui.transaction.list.navigation.TransactionsNavigation
import org.dorvorix.core.clean.feature.ui.transaction.list.recycler.TransactionsAdapter
import org.dorvorix.core.databinding.FragmentAccountTransactionsBinding
import org.dorvorix.core.utils.communicationtile.CommunicationTileActions
import org.dorvorix.ui.view.recycler.DividerItemDecoration
import org.dorvorix.ui.view.recycler.HeaderItemDecoration
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

@Suppress("MagicNumber")
class TransactionsFragment : BaseFragment() {

    val binding: FragmentAccountTransactionsBinding by viewBinding()

    val args: TransactionsFragmentArgs by navArgs()

    /**
     * Scoped to the homeFragment graph rather than this fragment, with a qualifier built from the
     * account id, so each account id maps to its own instance; the same id is passed as the
     * constructor parameter.
     */
    private val viewModel: TransactionsViewModel by navGraphViewModel(
        R.id.homeFragment,
        hosted = true,
        instanceQualifier = { StringQualifier(args.accountId.toString()) },
        parameters = { parametersOf(args.accountId) }
    )

    private val blockingStatus: LiveData<BlockingStatus> by blockingStatus()

    private val bannerNavigation: BannerNavigation by inject()

    private val navigation: TransactionsNavigation by lazy { TransactionsNavigation.Controller() }

    /**
     * Holds the last state reported by the scroll listener; scrollTransactionsTo reads it so a
     * programmatic scroll is skipped while the user is dragging or the list is settling.
     */
    @ScrollState
    private var transactionsRecyclerScrollingState = RecyclerView.SCROLL_STATE_IDLE

    /**
     * The first callback dismisses a tile by its id and the second forwards the selected item to
     * the view model. Being a lazy field, the adapter outlives the view, which is why
     * onDestroyView detaches it.
     */
    private val transactionsAdapter: TransactionsAdapter by lazy {
        TransactionsAdapter(
            navigation,
            { viewModel.dismissTile(it.id) },
            { viewModel.select(it) }
        )
    }

    private val transactionsLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * Header height minus action bar and dots indicator, e.g. 200 px − 56 px − 24 px gives 120 px
     * for the account container.
     */
    private val accountDetailsHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.height_drawer_header) - getActionBarHeight() -
            resources.getDimensionPixelSize(R.dimen.height_dots_indicator)
    }

    override fun layoutId(): Int = R.layout.fragment_account_transactions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered before super.onCreateView returns the view, so every stream has a handler
        // before any view setup runs.
        viewModel.run {
            loader(loading, ::handleLoading)
            failure(failure, ::handleFailure)
            observe(event, ::handleEvent)
        }
        observe(blockingStatus, ::handleBlock)
        observe(viewModel.account, ::renderAccount)
        observe(viewModel.history, ::renderAccountsHistory)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigation is set up before the adapter, which calls into it, is attached, and is
        // released again in onDestroyView.
        navigation.setup(this)

        with(binding) {
            // layoutParams is nullable; when it is null the container keeps its layout height.
            accountContainer.layoutParams?.height = accountDetailsHeight

            with(transactions) {
                adapter = transactionsAdapter
                layoutManager = transactionsLayoutManager

                // use decoration to display date instead of it independent header
                addItemDecoration(DateItemDecoration(DateDecorationAdapter(context, transactionsAdapter::getItem)))
                // decor to add space on top of recycler
                addItemDecoration(HeaderItemDecoration(R.dimen.margin_small))
                // decor to add space on bottom of recycler
                addItemDecoration(FooterItemDecoration(R.dimen.margin_xxl))
                // regular divider item decoration
                addItemDecoration(DividerItemDecoration(context))

                addOnScrollListener { recyclerView, newState -> saveTopVisibleHistoryItem(recyclerView, newState) }
            }

            refreshLayout.setOnRefreshListener {
                // Pull-to-refresh asks for a forced update with the loader, so the loading stream
                // drives showLoader and hideLoader.
                viewModel.forceUpdateHistoryWithLoader()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // History is requested each time the fragment starts, not only on first creation.
        viewModel.updateHistory()
    }

    override fun onDestroyView() {
        // Adapter and layout manager are lazy fragment fields that live longer than the view;
        // clearing them here unhooks them from the destroyed RecyclerView.
        binding.transactions.adapter = null
        binding.transactions.layoutManager = null
        navigation.onDestroy()
        super.onDestroyView()
    }

    /**
     * Each known event is acted on only while unhandled, and the flag is cleared before acting, so
     * the same event delivered again does nothing; other events go to the base class.
     */
    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is TransactionsEvent.BannerSelected -> if (event.unhandled) {
                event.unhandled = false
                onBannerSelected()
            }
            is TransactionsEvent.TransactionSelected -> if (event.unhandled) {
                event.unhandled = false
                onTransactionSelected(event.transactionId)
            }
            is TransactionsEvent.TileSelected -> if (event.unhandled) {
                event.unhandled = false
                onTileSelected(event.requestTypeId, event.supervisionLinkedId, event.message)
            }
            else -> super.handleEvent(event)
        }
    }

    override fun handleBlock(status: BlockingStatus?) {
        // A null status is turned into a value by BlockingStatus.orNone before navigation stores
        // it.
        navigation.blockingStatus = BlockingStatus.orNone(status)
    }

    override fun showLoader() {
        binding.refreshLayout.startRefreshing()
    }

    override fun hideLoader() {
        binding.refreshLayout.stopRefreshing()
    }

    private fun renderAccountsHistory(history: List<AccountHistoryItemPresentation>) {
        transactionsAdapter.submitList(history)
        // The saved top row is looked up after the new list is submitted, and the list scrolls
        // there.
        viewModel.viewModelScope.launch { scrollTransactionsTo(viewModel.findTopVisibleHistoryItem()) }
    }

    /** scroll to position if it required */
    private fun scrollTransactionsTo(position: Int) {
        // Example: during a fling the state is SETTLING, so the saved position is ignored and the
        // user's scroll is kept.
        if (transactionsRecyclerScrollingState == RecyclerView.SCROLL_STATE_IDLE) {
            transactionsLayoutManager.scrollToPositionWithOffset(position, SCROLL_OFFSET)
        }
    }

    private fun renderAccount(account: AccountPresentation?): Unit = with(binding) {
        account?.run {
            accountName.text = name
            // A missing currency symbol becomes an empty string; a null amount value passes null
            // into the format string.
            accountBalance.text = getString(
                R.string.currency_symbol_with_amount,
                amount.currencySymbol ?: "",
                amount.value?.coinsToString()
            )
        }
    }

    private fun onBannerSelected() {
        bannerNavigation.navigate(this)
    }

    private fun onTransactionSelected(transactionId: Long) {
        // The deep link is formatted from this fragment's account id and the selected transaction
        // id, and navigation is run from the homeFragment graph.
        val uriString = requireContext().getString(R.string.deep_link_transaction_details_format, args.accountId, transactionId)
        findNavController().from(R.id.homeFragment) {
            navigate(Uri.parse(uriString))
        }
    }

    private fun onTileSelected(requestTypeId: Long, supervisionLinkedId: Long, tileMessage: String?) {
        // The action is looked up by request type id, and its message, link id and account id are
        // all set before run is called.
        CommunicationTileActions.getCommunicationTileActionByTypeId(requestTypeId).second!!.also {
            it.message = tileMessage
            it.linkId = supervisionLinkedId
            it.accountId = viewModel.accountId
            it.run()
        }
    }

    private fun saveTopVisibleHistoryItem(recyclerView: RecyclerView, @ScrollState newState: Int) {
        // Stored first so a history update arriving later sees the current state.
        transactionsRecyclerScrollingState = newState
        // save top item when scrolling has stopped or the list is at its top
        if (newState == RecyclerView.SCROLL_STATE_IDLE || not(recyclerView.canScrollVertically(-1))) {
            // Saved when scrolling stops, or while the list cannot scroll further up, so reaching
            // the top records a position even mid-gesture.
            val topVisibleItemPosition = transactionsLayoutManager.findFirstVisibleItemPosition()
            viewModel.saveTopVisibleHistoryItem(topVisibleItemPosition)
        }
    }

    companion object {

        /** Offset from top of the transactions list when we focus on index of top visible history item  */
        private const val SCROLL_OFFSET = 20

        /**
         * Builds the same argument bundle the navArgs delegate reads back as args.accountId.
         */
        fun newInstance(accountId: Long) = TransactionsFragment().apply {
            arguments = TransactionsFragmentArgs.Builder(accountId).build().toBundle()
        }
    }
}
