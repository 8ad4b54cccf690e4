/*
 * Shows the user's consents in a list they can pull to refresh, with the data and callbacks
 * supplied by ManageConsentsViewModel. onCreateView subscribes to the view model's loading,
 * failure, event and consents streams before calling super.onCreateView. onViewCreated then sets
 * up the recycler and ties the pull gesture to loadConsents. The adapter reports changes through
 * saveConsentAgreement, and the refresh spinner is shown and hidden through showLoader and
 * hideLoader.
 */
package org.dorvorix.core.clean.feature.ui.consents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.LazyThreadSafetyMode
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.base.extension.startRefreshing
import org.dorvorix.base.extension.stopRefreshing
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.consents.recycler.ConsentsAdapter
import org.dorvorix.ui.view.recycler.HeaderItemDecoration
import org.koin.androidx.viewmodel.ViewModelOwner

class ManageConsentsFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_manage_consents

    // View model resolved from this fragment's Koin scope
    val viewModel: ManageConsentsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            ManageConsentsViewModel::class,
            null
        )
    }

    /**
     * Built on first use, and it reads viewModel, so creating the adapter also resolves the view
     * model if that has not happened yet.
     */
    private val consentsAdapter: ConsentsAdapter by lazy {
        ConsentsAdapter(viewModel::saveConsentAgreement)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewModel.run {
        loader(loading, ::handleLoading)
        failure(failure, ::handleFailure)
        observe(event, ::handleEvent)
        // A null emission becomes an empty list, so the adapter always gets a non-null list and
        // shows no rows.
        observe(consents) { consentsAdapter.consents = it ?: listOf() }

        super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.consentsRecycler)?.run {
            adapter = consentsAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(HeaderItemDecoration(R.dimen.margin_small))
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // If the divider drawable cannot be loaded, the divider decoration is not added, but
            // the header spacing still applies.
            context.getDrawable(R.drawable.divider)?.let {
                itemDecoration.setDrawable(it)
                addItemDecoration(itemDecoration)
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.let {
            // Each pull starts a reload, and the spinner is then driven by showLoader and
            // hideLoader.
            it.setOnRefreshListener { viewModel.loadConsents() }
        }
    }

    /**
     * requireView throws if the fragment has no view yet. The safe call skips the spinner if the
     * refresh layout is not found.
     */
    override fun showLoader() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.startRefreshing()
    }

    override fun hideLoader() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.stopRefreshing()
    }
}
