/*
 * Shows one transaction's details and the action buttons that apply to it. The page's own
 * DetailsViewModel is built from the navigation arguments, and its `loadDetails` runs in the
 * lifecycle scope. Each loaded result fills the merchant, transaction and optional sections once.
 * A DetailsEvent.ActionTypeDefined event builds the button row through ActionButtonDirector, and
 * the row is disabled while the blocking status reports blocked. A TransactionsViewModel kept on
 * the home destination's back stack entry sends its failures and events to the same handlers. The
 * merchant and transaction sections are parcelled on save and put back on restore.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlin.LazyThreadSafetyMode

import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.hide
import org.dorvorix.base.extension.show
import org.dorvorix.base.extension.koin.getKoin as getNavGraphKoin
import org.dorvorix.base.extension.koin.getScopeId
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.account.domain.failure.AccountsFailure
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.ActionsType
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.core.clean.feature.ui.transaction.details.DetailsViewModel
import org.dorvorix.core.clean.feature.ui.transaction.details.converter.toDetailsPresentation
import org.dorvorix.core.clean.feature.ui.transaction.details.converter.toTransactionIds
import org.dorvorix.core.clean.feature.ui.transaction.details.event.DetailsEvent
import org.dorvorix.core.clean.feature.ui.transaction.details.model.DetailsPresentation
import org.dorvorix.core.clean.feature.ui.transaction.details.view.ActionButtonDirector
import org.dorvorix.core.clean.feature.ui.transaction.list.TransactionsViewModel
import org.dorvorix.core.clean.feature.ui.view.details.merchant.model.MerchantDetailsPresentation
import org.dorvorix.core.clean.feature.ui.view.details.optional.OptionalDetailsRenderer
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.TransactionDetailsPresentation
import org.dorvorix.core.databinding.FragmentPageDetailsBinding
import org.dorvorix.ui.view.action.button.RectangleActionButtonBuilder
import org.dorvorix.ui.view.action.layout.ActionButtonsLayout
import org.dorvorix.ui.view.action.layout.HorizontalActionButtonsLayoutBuilder
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.TypeQualifier

class DetailsPageFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_page_details
    override fun getTitle(): Int = R.string.transaction_detail_popup_title

    private val args: DetailsPageFragmentArgs by navArgs()
    private val binding: FragmentPageDetailsBinding by viewBinding()

    private val blockingStatus: LiveData<BlockingStatus> by blockingStatus()

    // Shared with the home destination's back stack entry, one instance per account
    private val hostViewModel: TransactionsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The account id becomes a string qualifier, so each account resolves to its own
        // TransactionsViewModel within the home entry's store.
        val instanceQualifier = StringQualifier(args.accountId.toString())
        val backStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.homeFragment)
        val navGraphScope =
            getNavGraphKoin().getOrCreateScope(backStackEntry.getScopeId(), TypeQualifier(this::class))
        // Linking lets this fragment's scope resolve definitions that exist only in the navigation
        // graph scope created for the home entry.
        scope.linkTo(navGraphScope)
        scope.getViewModel(
            null,
            instanceQualifier,
            null,
            {
                // The ViewModel store is the home back stack entry, not this fragment, so the
                // instance outlives this page. getBackStackEntry throws if homeFragment is not on
                // the back stack.
                val entry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.homeFragment)
                ViewModelOwner.from(entry, entry)
            },
            TransactionsViewModel::class,
            null
        )
    }
    /**
     * Owned by this fragment. The converted arguments reach the view model's constructor only when
     * it is first created.
     */
    private val viewModel: DetailsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.getViewModel(
            null,
            null,
            null,
            { ViewModelOwner.from(this, this) },
            DetailsViewModel::class,
            { parametersOf(args.toDetailsPresentation(), args.toTransactionIds()) }
        )
    }
    private val optionalDetailsRenderer: OptionalDetailsRenderer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<OptionalDetailsRenderer>()
    }
    /**
     * Both are nullable because they belong to the current view and are cleared in onDestroyView.
     */
    private var actionButtons: ActionButtonsLayout? = null
    private var actionButtonsDirector: ActionButtonDirector? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Observers are registered before the view is inflated. Both view models feed the same
        // handlers, so an ActionTypeDefined event from either one builds the buttons.
        failure(hostViewModel.failure, ::handleFailure)
        observe(hostViewModel.event, ::handleEvent)

        loader(viewModel.loading, ::handleLoading)

        failure(viewModel.failure, ::handleFailure)
        observe(viewModel.event, ::handleEvent)
        // This only updates a row that already exists. renderActionButtonsLayout reads the latest
        // status for a newly built row.
        observe(blockingStatus) { status -> actionButtons?.isBlocked = BlockingStatus.isBlocked(status) }
        // Each loaded details event is rendered only once
        observe(viewModel.details) { loaded ->
            if (loaded != null && loaded.unhandled) {
                // The flag lives on the object held by the view model. When LiveData replays that
                // value to a recreated view, nothing is redrawn, and onViewStateRestored supplies
                // the contents instead.
                loaded.unhandled = false
                renderDetails(loaded.details)
            }
        }

        // The block suspends until the fragment is at least CREATED.
        lifecycleScope.launchWhenCreated { viewModel.loadDetails() }

        // The director's three click callbacks forward to the view model along with the current
        // context and navigation controller.
        actionButtonsDirector = createActionButtonsDirector()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Paired with destroyView in onDestroyView.
            merchantDetails.bindView()
            transactionDetails.bindView()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Null on a first creation, so nothing is restored.
        savedInstanceState ?: return

        // Both sections must have been saved. If either one is missing, for example when details
        // had not loaded before the save, neither is restored.
        val merchantDetails =
            savedInstanceState.getParcelable<MerchantDetailsPresentation>(KEY_MERCHANT_DETAILS)
                ?: return
        val transactionDetails =
            savedInstanceState.getParcelable<TransactionDetailsPresentation>(KEY_TRANSACTION_DETAILS)
                ?: return

        binding.apply {
            this.merchantDetails.details = merchantDetails
            this.transactionDetails.details = transactionDetails
        }
    }

    /**
     * Before details load, `details.value` is null and null parcels are stored.
     * onViewStateRestored then returns early.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putParcelable(
                KEY_TRANSACTION_DETAILS,
                viewModel.details.value
                    ?.details
                    ?.transactionDetails
            )
            putParcelable(
                KEY_MERCHANT_DETAILS,
                viewModel.details.value
                    ?.details
                    ?.merchantDetails
            )
        }

        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        binding.apply {
            merchantDetails.destroyView()
            transactionDetails.destroyView()
        }

        // Dropping these references keeps views out of memory after the view is gone.
        actionButtons = null
        actionButtonsDirector = null

        super.onDestroyView()
    }

    /**
     * Invoked through the loader observer on viewModel.loading.
     */
    override fun showLoader() {
        binding.progressContainer.show()
    }

    override fun hideLoader() {
        binding.progressContainer.hide()
    }

    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is DetailsEvent.ActionTypeDefined -> renderActionButtonsLayout(event.data)
            else -> super.handleEvent(event)
        }
    }

    /**
     * A missing default account is ignored here. Every other failure goes to the base handling.
     */
    override fun handleFailure(failure: Failure<*>?) {
        when (failure) {
            is AccountsFailure.NoDefaultAccount -> Unit
            else -> super.handleFailure(failure)
        }
    }

    private fun renderDetails(details: DetailsPresentation?) {
        // A null presentation leaves the page as it is.
        details ?: return

        // Transitions must begin before the data is set, because beginDelayedTransition animates
        // the changes made after it is called.
        binding.animateDataIsReady()

        binding.merchantDetails.details = details.merchantDetails
        binding.transactionDetails.details = details.transactionDetails
        // Only each optional item's factory is passed on. The renderer builds the views into the
        // container.
        optionalDetailsRenderer.render(
            binding.optionalDetailsContainer,
            details.optionalDetails.map { it.factory }
        )
    }

    private fun FragmentPageDetailsBinding.animateDataIsReady() {
        // One transition per container, so each of the four animates its own layout changes.
        listOf(
            scrollView,
            merchantDetails,
            transactionDetails,
            optionalDetailsContainer
        ).forEach { TransitionManager.beginDelayedTransition(it) }
    }

    private fun renderActionButtonsLayout(type: ActionsType) {
        // If the director has already been cleared, this yields null and the container is only
        // emptied.
        actionButtons = actionButtonsDirector?.make(type)
        binding.actionButtonsContainer.apply {
            // Removing the old views first means a repeated event replaces the row instead of
            // adding a second one.
            removeAllViews()

            actionButtons?.let { layout ->
                layout.isBlocked = BlockingStatus.isBlocked(blockingStatus.value)
                addView(layout)
            }
        }
    }

    /**
     * Needs a context, so it is called from onCreateView, where the fragment is attached.
     */
    private fun createActionButtonsDirector() = ActionButtonDirector(
        HorizontalActionButtonsLayoutBuilder(requireContext()),
        RectangleActionButtonBuilder(requireContext()),
        { viewModel.repeatDipTransfer(requireContext()) },
        { viewModel.repeatRequestDipTransfer(requireContext()) },
        { viewModel.repeatTopup(requireContext(), findNavController()) }
    )

    companion object {
        // Bundle keys shared by onSaveInstanceState and onViewStateRestored.
        private const val KEY_MERCHANT_DETAILS = "merchantDetails"
        private const val KEY_TRANSACTION_DETAILS = "transactionDetails"

        // Putting the arguments bundle on the fragment is what allows navArgs to read
        // DetailsPageFragmentArgs.
        fun newInstance(args: DetailsPageFragmentArgs) = DetailsPageFragment().apply {
            arguments = args.toBundle()
        }
    }
}
