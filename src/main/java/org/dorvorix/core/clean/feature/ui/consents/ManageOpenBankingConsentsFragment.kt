/*
 * Lists the user's open banking consents in a pull-to-refresh list and passes agreement changes to
 * the view model. The fragment subscribes to the view model's loading, failure, event and consents
 * streams in onCreateView, before the base class returns the view. onViewCreated then attaches the
 * adapter, decorations and refresh listener to that view. The adapter reports each change through
 * saveConsentAgreement, and loading is shown with the refresh layout's spinner.
 */
package org.dorvorix.core.clean.feature.ui.consents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_manage_consents.view.*
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.base.extension.startRefreshing
import org.dorvorix.base.extension.stopRefreshing
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.consents.model.ConsentPresentation
import org.dorvorix.core.clean.feature.ui.consents.recycler.ConsentsAdapter
import org.dorvorix.ui.view.recycler.HeaderItemDecoration
import org.koin.androidx.viewmodel.ViewModelOwner

class ManageOpenBankingConsentsFragment : BaseFragment() {
    companion object {
        fun newInstance() = ManageOpenBankingConsentsFragment()
    }

    // Resolved from this fragment's Koin scope, owned by the fragment itself
    val viewModel: ManageOpenBankingConsentsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            ManageOpenBankingConsentsViewModel::class,
            null
        )
    }

    /**
     * Built on first use. Its callback goes to the same view model instance that supplies the
     * consent list.
     */
    private val consentsAdapter by lazy {
        ConsentsAdapter(viewModel::saveConsentAgreement)
    }

    override fun layoutId(): Int = R.layout.fragment_manage_consents
    override fun getTitle(): Int = R.string.ob_header

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The subscriptions are made before super.onCreateView, so they exist before the view is
        // handed back.
        loader(viewModel.loading, this::handleLoading)
        failure(viewModel.failure, this::handleFailure)

        observe(viewModel.event, this::handleEvent)
        // A null emission clears the list instead of leaving the previous rows shown.
        observe(viewModel.consents) { list: List<ConsentPresentation>? ->
            consentsAdapter.consents = list ?: emptyList()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView()) {
            consentsRecycler?.apply {
                adapter = consentsAdapter
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(HeaderItemDecoration(R.dimen.margin_small))
                val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                // The divider decoration is attached only when the drawable resolves; otherwise
                // the list gets no dividers.
                context.getDrawable(R.drawable.divider)?.let { drawable ->
                    divider.setDrawable(drawable)
                    addItemDecoration(divider)
                }
            }

            // A swipe asks the view model to reload, and new data reaches the adapter through the
            // consents observer.
            refreshLayout?.setOnRefreshListener { viewModel.loadConsents() }
        }
    }

    /**
     * If the layout has no refreshLayout, the loader has no visible effect.
     */
    override fun showLoader() {
        requireView().refreshLayout?.startRefreshing()
    }

    override fun hideLoader() {
        requireView().refreshLayout?.stopRefreshing()
    }
}
