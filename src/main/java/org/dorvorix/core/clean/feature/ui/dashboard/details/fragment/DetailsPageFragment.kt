/*
 * Shows one transaction's details from two ids that newInstance stores in the arguments and that
 * the view model receives through Koin parameters. onCreate asks the view model to load once, and
 * onCreateView subscribes to its loading, failure, event and details live data. Loaded details go
 * to the merchant and transaction views and, as factories, to the optional details renderer. An
 * ActionTypeDefined event makes the director build the matching button layout, whose blocked state
 * then follows the shared blocking status. The director and the layout are tied to the current
 * view and are cleared in onDestroyView.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.base.extension.show
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.ActionsType
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.DashboardTransactionIds
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.dashboard.details.event.DetailsEvent
import org.dorvorix.core.clean.feature.ui.dashboard.details.model.DetailsPresentation
import org.dorvorix.core.clean.feature.ui.dashboard.details.view.ActionButtonDirector
import org.dorvorix.core.clean.feature.ui.dashboard.details.viewmodel.DetailsPageViewModel
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.core.clean.feature.ui.view.details.optional.OptionalDetailsRenderer
import org.dorvorix.core.databinding.FragmentPageDetailsBinding
import org.dorvorix.ui.view.action.button.RectangleActionButtonBuilder
import org.dorvorix.ui.view.action.layout.ActionButtonsLayout
import org.dorvorix.ui.view.action.layout.HorizontalActionButtonsLayoutBuilder
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf

/**
 * One page of the dashboard details pager: the details of one transaction, loaded by its id and
 * type id, with the repeat action its type allows.
 */
class DetailsPageFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_page_details

    override fun getTitle(): Int = R.string.transaction_detail_popup_title

    private val binding: FragmentPageDetailsBinding by viewBinding()

    /**
     * Decides whether the action buttons are blocked; each new button layout observes it.
     */
    private val blockingStatus: LiveData<BlockingStatus> by blockingStatus()

    /**
     * getLong gives 0 for an absent key, so a page made without newInstance asks for transaction 0
     * with type 0.
     */
    private val transactionIds: DashboardTransactionIds by lazy {
        DashboardTransactionIds(
            requireArguments().getLong(KEY_TRANSACTION_ID),
            requireArguments().getLong(KEY_TYPE_ID)
        )
    }

    // View model resolved from this page's Koin scope; its details use case is built for this
    // page's transaction ids
    private val viewModel: DetailsPageViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            DetailsPageViewModel::class,
            { parametersOf(transactionIds) }
        )
    }

    /**
     * Resolved from the fragment's scope on its first render.
     */
    private val optionalDetailsRenderer: OptionalDetailsRenderer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<OptionalDetailsRenderer>()
    }

    /**
     * Both belong to the current view: the director is built in onCreateView and both are set to
     * null in onDestroyView.
     */
    private var actionButtons: ActionButtonsLayout? = null
    private var actionButtonsDirector: ActionButtonDirector? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded once per page; a recreated view gets the loaded details from the live data.
        viewModel.loadDetails()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Subscriptions are made on each view creation; the details observer forwards a possibly
        // null wrapper, and renderDetails skips null.
        with(viewModel) {
            loader(loading, ::handleLoading)
            failure(failure, ::handleFailure)
            observe(event, ::handleEvent)
            observe(details) { renderDetails(it?.details) }
        }
        // Built before any event reaches handleEvent, since renderActionButtonsLayout needs it to
        // make buttons.
        actionButtonsDirector = createActionButtonsDirector()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with destroyView in onDestroyView.
        binding.merchantDetails.bindView()
        binding.transactionDetails.bindView()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the binding still reaches the views.
        binding.merchantDetails.destroyView()
        binding.transactionDetails.destroyView()
        actionButtons = null
        actionButtonsDirector = null
        super.onDestroyView()
    }

    override fun showLoader() {
        binding.progressContainer.show()
    }

    override fun hideLoader() {
        binding.progressContainer.hide()
    }

    /**
     * Only ActionTypeDefined is handled here; every other event, including a null one, goes to the
     * base fragment.
     */
    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is DetailsEvent.ActionTypeDefined -> renderActionButtonsLayout(event.data)
            else -> super.handleEvent(event)
        }
    }

    private fun renderDetails(details: DetailsPresentation?) {
        // Before the details arrive nothing changes, so the progress container stays the only
        // content.
        details ?: return

        // Each container starts a delayed transition first, so the assignments below animate
        // instead of jumping.
        listOf(
            binding.scrollView,
            binding.merchantDetails,
            binding.transactionDetails,
            binding.optionalDetailsContainer
        ).forEach { TransitionManager.beginDelayedTransition(it) }

        binding.merchantDetails.details = details.merchantDetails
        binding.transactionDetails.details = details.transactionDetails
        // The renderer gets one factory per optional detail and fills the container from them.
        optionalDetailsRenderer.render(
            binding.optionalDetailsContainer,
            details.optionalDetails.map { it.factory }
        )
    }

    private fun renderActionButtonsLayout(type: ActionsType) {
        // After onDestroyView the director is null, so make is not called and the container is
        // only cleared.
        actionButtons = actionButtonsDirector?.make(type)
        binding.actionButtonsContainer.apply {
            // Each defined type replaces the buttons shown before.
            removeAllViews()
            actionButtons?.let { layout ->
                observe(blockingStatus) { status -> layout.isBlocked = BlockingStatus.isBlocked(status) }
                addView(layout)
            }
        }
    }

    /**
     * Takes a layout builder, a button builder and three repeat callbacks; each callback reads the
     * context only when tapped.
     */
    private fun createActionButtonsDirector() = ActionButtonDirector(
        HorizontalActionButtonsLayoutBuilder(requireContext()),
        RectangleActionButtonBuilder(requireContext()),
        { viewModel.repeatDipTransfer(requireContext()) },
        { viewModel.repeatRequestDipTransfer(requireContext()) },
        { viewModel.repeatTopup(requireContext()) }
    )

    companion object {
        private const val KEY_TRANSACTION_ID = "transactionId"
        private const val KEY_TYPE_ID = "typeId"

        // The only place the two ids are stored; KEY_TRANSACTION_ID and KEY_TYPE_ID must match the
        // reads in transactionIds.
        fun newInstance(transactionId: Long, typeId: Long): DetailsPageFragment =
            DetailsPageFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_TRANSACTION_ID, transactionId)
                    putLong(KEY_TYPE_ID, typeId)
                }
            }
    }
}
