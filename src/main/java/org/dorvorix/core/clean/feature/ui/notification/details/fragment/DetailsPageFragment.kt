/*
 * Shows the details of one notification on a page. The page's navigation arguments seed a
 * DetailsViewModel, and a NotificationsViewModel obtained for the notifications graph carries out
 * accept and reject actions. onCreateView subscribes to failures and events from both view models,
 * starts loading the details, and builds an ActionButtonDirector whose callbacks lead to
 * confirmation popups or view model calls. Loaded details fill the merchant, transaction and
 * optional sections and rebuild the action buttons, which are enabled only while the blocking
 * status is ACTIVE. Each event is consumed through its unhandled flag, and one merged LiveData
 * drives both progress overlays.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.R
import org.dorvorix.core.activity.sendmoney.SendRequestedDipTransferContainerActivity
import org.dorvorix.core.api.RxDefaultCallback
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.base.extension.koin.scopedViewModel
import org.dorvorix.core.clean.base.extension.verifySecretAnswer
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.sdk.account.domain.failure.AccountsFailure
import org.dorvorix.core.clean.feature.sdk.notification.domain.converter.toOldModel
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.core.clean.feature.ui.notification.details.DetailsViewModel
import org.dorvorix.core.clean.feature.ui.notification.details.converter.toDetailsPresentation
import org.dorvorix.core.clean.feature.ui.notification.details.model.DetailsPresentation
import org.dorvorix.core.clean.feature.ui.notification.list.NotificationsViewModel
import org.dorvorix.core.clean.feature.ui.notification.list.event.NotificationsEvent
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation
import org.dorvorix.core.clean.feature.ui.notification.view.ActionButtonDirector
import org.dorvorix.core.clean.feature.ui.view.details.merchant.model.MerchantDetailsPresentation
import org.dorvorix.core.clean.feature.ui.view.details.optional.OptionalDetailsRenderer
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.TransactionDetailsPresentation
import org.dorvorix.core.databinding.FragmentPageDetailsBinding
import org.dorvorix.core.managers.DipPaymentsManager
import org.dorvorix.core.model.DipTransferModel
import org.dorvorix.core.utils.DorvoRixUtils
import org.dorvorix.core.views.popup.NotificationAcceptWithConversionPopup
import org.dorvorix.ui.view.action.button.RectangleActionButtonBuilder
import org.dorvorix.ui.view.action.layout.ActionButtonsLayout
import org.dorvorix.ui.view.action.layout.HorizontalActionButtonsLayoutBuilder
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class DetailsPageFragment : BaseFragment() {

    private val binding: FragmentPageDetailsBinding by viewBinding()

    override fun layoutId() = R.layout.fragment_page_details

    override fun getTitle(): Int = R.string.transaction_detail_popup_title

    private val args by navArgs<DetailsPageFragmentArgs>()

    /**
     * Obtained for the R.id.notificationsFragment graph, so its selected item, events and
     * processing state are the ones that renderActionButtonsLayout, handleEvent and
     * isProcessingLiveData read.
     */
    internal val hostViewModel by navGraphViewModel<NotificationsViewModel, DetailsPageFragment>(R.id.notificationsFragment)

    /**
     * The converted arguments are spread as Koin parameters for building DetailsViewModel, so the
     * order of that array must match the order its definition consumes them in.
     */
    internal val viewModel by scopedViewModel<DetailsViewModel, DetailsPageFragment> {
        parametersOf(*args.toDetailsPresentation())
    }

    private val optionalDetailsRenderer by inject<OptionalDetailsRenderer>()

    /**
     * Read in two ways: through an observer when the status changes, and directly through value
     * when buttons are rebuilt.
     */
    private val blockingStatus: LiveData<BlockingStatus> by blockingStatus()

    /**
     * Both references belong to the current view and are set back to null in onDestroyView.
     */
    private var actionButtons: ActionButtonsLayout? = null

    private var actionButtonsDirector: ActionButtonDirector<NotificationPresentation>? = null

    /**
     * Lazy, so the mediator and its three sources are first created when onCreateView observes it.
     */
    private val isProcessing by lazy { isProcessingLiveData() }

    companion object {

        /**
         * Bundle keys shared by onSaveInstanceState and onViewStateRestored, which write and read
         * the two detail sections.
         */
        private const val KEY_MERCHANT_DETAILS = "merchantDetails"

        private const val KEY_TRANSACTION_DETAILS = "transactionDetails"

        /**
         * The arguments are stored as a bundle so that navArgs can read them back like a normal
         * navigation destination.
         */
        fun newInstance(args: DetailsPageFragmentArgs): DetailsPageFragment =
            DetailsPageFragment().also { it.arguments = args.toBundle() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both view models report to the same handlers, and handleEvent tells their events apart
        // by type.
        with(hostViewModel) {
            failure(failure, ::handleFailure)
            observe(event, ::handleEvent)
        }
        with(viewModel) {
            failure(failure, ::handleFailure)
            observe(event, ::handleEvent)
            // renderDetails ignores a null value, so an empty emission leaves the current views as
            // they are.
            observe(details) {
                renderDetails(it?.details)
            }
            // Starts the load in lifecycleScope and suspends it while the lifecycle is below
            // CREATED. Each call to onCreateView starts a new load.
            lifecycleScope.launchWhenCreated {
                loadDetails()
            }
        }
        observe(isProcessing, ::handleProcessingState)
        observe(blockingStatus) {
            // A null status or any value other than ACTIVE disables the buttons, and it does so
            // only when a layout already exists.
            actionButtons?.isEnabled = it == BlockingStatus.ACTIVE
        }
        // Built here, before the view, because it only needs the context.
        // renderActionButtonsLayout uses it later.
        actionButtonsDirector = createActionButtonsDirector()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each bindView here is paired with a destroyView in onDestroyView.
        binding.merchantDetails.bindView()
        binding.transactionDetails.bindView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This is the first creation, so there is nothing to restore and the loaded details fill
        // the views.
        if (savedInstanceState == null) {
            return
        }
        // Both sections must be present. If either is missing, for example because the details
        // were not loaded when the state was saved, neither one is applied.
        val merchantDetails = savedInstanceState.getParcelable<MerchantDetailsPresentation>(
            KEY_MERCHANT_DETAILS
        ) ?: return
        val transactionDetails =
            savedInstanceState.getParcelable<TransactionDetailsPresentation>(
                KEY_TRANSACTION_DETAILS
            ) ?: return
        binding.merchantDetails.details = merchantDetails
        binding.transactionDetails.details = transactionDetails
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user comes back from the activity started by
        // acceptRequestTransfer.
        viewModel.markAsRead()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes null when the details are not loaded yet. onViewStateRestored then skips the
        // restore.
        outState.putParcelable(
            KEY_TRANSACTION_DETAILS,
            viewModel.details.value?.details?.transactionDetails
        )
        outState.putParcelable(
            KEY_MERCHANT_DETAILS,
            viewModel.details.value?.details?.merchantDetails
        )
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Releases the detail views and drops the button references, so later events don't reach a
        // destroyed view.
        binding.merchantDetails.destroyView()
        binding.transactionDetails.destroyView()
        actionButtons = null
        actionButtonsDirector = null
        super.onDestroyView()
    }

    // Each notification event is handled only once
    override fun handleEvent(event: Event<*>?) {
        when (event) {
            is NotificationsEvent.AcceptRequestTransfer -> if (event.unhandled) {
                event.unhandled = false
                acceptRequestTransfer(event.transferId)
            }
            is NotificationsEvent.TransferFromNewPal -> if (event.unhandled) {
                event.unhandled = false
                notifyTransferFromNewPal(event)
            }
            is NotificationsEvent.ReadyToAcceptWithConversion -> if (event.unhandled) {
                event.unhandled = false
                acceptWithConversion(event)
            }
            is NotificationsEvent.ReadyToCreateAccountAndAccept -> if (event.unhandled) {
                event.unhandled = false
                createAccountAndAccept(event)
            }
            is NotificationsEvent.SharingInviteRejected,
            is NotificationsEvent.SharingInviteAccepted,
            is NotificationsEvent.TransferRejected,
            is NotificationsEvent.RequestTransferAccepted -> if (event.unhandled) {
                event.unhandled = false
                closeDetails()
            }
            is NotificationsEvent.UpdateRequired -> if (event.unhandled) {
                event.unhandled = false
                // The reload runs in a new coroutine, because handleEvent is not a suspend
                // function.
                lifecycleScope.launch {
                    viewModel.loadDetails()
                }
            }
            is NotificationsEvent.NotificationIsRead -> if (event.unhandled) {
                event.unhandled = false
                cancelNotification(event.detailsReference)
            }
            is NotificationsEvent.RenderActionButtons -> if (event.unhandled) {
                event.unhandled = false
                renderActionButtonsLayout(event.type)
            }
            else -> super.handleEvent(event)
        }
    }

    override fun handleFailure(failure: Failure<*>?) {
        // A missing default account is dropped silently. Every other failure, including null, goes
        // to the base handler.
        if (failure is AccountsFailure.NoDefaultAccount) {
            return
        }
        super.handleFailure(failure)
    }

    private fun closeDetails() {
        // When the fragment is not attached to an activity, nothing happens.
        activity?.onBackPressed()
    }

    private fun renderDetails(details: DetailsPresentation?) {
        if (details == null) {
            return
        }
        binding.merchantDetails.details = details.merchantDetails
        binding.transactionDetails.details = details.transactionDetails
        // Each optional detail gives its factory, and the renderer fills the container from that
        // list.
        optionalDetailsRenderer.render(
            binding.optionalDetailsContainer,
            details.optionalDetails.map { it.factory }
        )
        // The buttons are rebuilt for the action type of the loaded details, which can differ from
        // the type used on the last render.
        renderActionButtonsLayout(details.actionType)
        // Starts a delayed transition on each of the four containers, so that their following
        // layout changes animate.
        binding.animateDataIsReady()
    }

    private fun FragmentPageDetailsBinding.animateDataIsReady() {
        listOf<ViewGroup>(
            scrollView,
            merchantDetails,
            transactionDetails,
            optionalDetailsContainer
        ).forEach { item ->
            TransitionManager.beginDelayedTransition(item)
        }
    }

    private fun renderActionButtonsLayout(type: ActionsType) {
        // Needs the host's selected item to be a NotificationPresentation. Otherwise it returns
        // before touching the container, so any old buttons stay in place.
        val selectedItem =
            hostViewModel.selected.value?.item as? NotificationPresentation ?: return
        // After onDestroyView the director is null, so actionButtons becomes null and the
        // container is only cleared.
        actionButtons = actionButtonsDirector?.make(type, selectedItem)
        with(binding.actionButtonsContainer) {
            // Clears the container first, so only one button layout is ever shown.
            removeAllViews()
            actionButtons?.also { buttons ->
                buttons.isEnabled = blockingStatus.value == BlockingStatus.ACTIVE
                buttons.gravity = Gravity.END
                addView(buttons)
            }
        }
    }

    /**
     * The callbacks are passed by position, so their order must match the ActionButtonDirector
     * constructor. The final lambda gives the currency code shown on the create-account button.
     */
    private fun createActionButtonsDirector(): ActionButtonDirector<NotificationPresentation> = ActionButtonDirector(
        HorizontalActionButtonsLayoutBuilder(requireContext()),
        RectangleActionButtonBuilder(requireContext()),
        ::rejectTransfer,
        ::acceptTransfer,
        {
            // Both view models are told. The host gets the notification and the details model
            // updates its own state.
            hostViewModel.acceptTransferInUnknownCurrency(it)
            viewModel.acceptTransferInUnknownCurrency()
        },
        ::prepareTransferWithAccountCreation,
        { hostViewModel.prepareTransferWithConversion(it) },
        ::rejectRequestTransfer,
        { hostViewModel.acceptRequestTransfer(it) },
        ::rejectSharingInvitation,
        ::acceptSharingInvitation,
        { viewModel.repeatDipTransfer(requireContext()) },
        { viewModel.repeatRequestDipTransfer(requireContext()) },
        {
            // repeatTopup needs the NavController as well as the context.
            viewModel.repeatTopup(requireContext(), findNavController())
        },
        { hostViewModel.acceptTransactionAuthorization(it) },
        { hostViewModel.rejectTransactionAuthorization(it) },
        { it.transaction.amount.currencyCode.orEmpty() }
    )

    private fun acceptTransfer(notification: NotificationPresentation) {
        // The message resource comes first, then an empty lambda, then the action. The action is
        // the one that calls the host view model.
        notify(R.string.accept_transaction_notification_popup, {}, {
            hostViewModel.acceptTransfer(notification)
        })
    }

    private fun rejectTransfer(notification: NotificationPresentation) {
        notify(R.string.reject_transaction_notification_popup, {}, {
            hostViewModel.rejectTransfer(notification)
        })
    }

    private fun acceptSharingInvitation(notification: NotificationPresentation) {
        // The accept call is passed as the block to doIfFddClient, together with the message
        // resource R.string.cant_share_without_FDD.
        DorvoRixUtils.doIfFddClient(R.string.cant_share_without_FDD) {
            hostViewModel.acceptSharingInvitation(notification)
        }
    }

    private fun rejectSharingInvitation(notification: NotificationPresentation) {
        // The host view model is only called from the block passed to verifySecretAnswer.
        verifySecretAnswer(R.string.verification_decline_account_sharing_notification_popup) {
            hostViewModel.rejectSharingInvitation(notification)
        }
    }

    private fun acceptRequestTransfer(transactionId: Long) {
        // Fetches the requested transfer by id. Only success is overridden, so failures follow
        // RxDefaultCallback's own handling.
        DipPaymentsManager.getRequestedDipTransferModel(transactionId, object :
            RxDefaultCallback<DipTransferModel>() {
            override fun success(result: DipTransferModel) {
                val intent = Intent(
                    context,
                    SendRequestedDipTransferContainerActivity::class.java
                )
                intent.putExtra("RequestedDipModel", result)
                startActivity(intent)
                // UpdateRequired is posted before RequestTransferAccepted. handleEvent then
                // reloads the details and afterwards closes the page.
                hostViewModel.forcePostEvent(NotificationsEvent.UpdateRequired())
                hostViewModel.postEvent(NotificationsEvent.RequestTransferAccepted())
            }
        })
    }

    private fun rejectRequestTransfer(notification: NotificationPresentation) {
        notify(R.string.reject_request_notification_popup, {}, {
            // Rejecting a request uses the same host call as rejecting a transfer. Only the popup
            // message is different.
            hostViewModel.rejectTransfer(notification)
        })
    }

    private fun acceptWithConversion(event: NotificationsEvent.ReadyToAcceptWithConversion) {
        // The context may be null at this point, and it is passed to the popup as it is.
        NotificationAcceptWithConversionPopup(
            context,
            event.details.toOldModel()
        ).apply {
            // Only the second popup button is wired here. It accepts with conversion and then
            // hides the popup.
            button2.setOnClickListener {
                hostViewModel.acceptTransferWithConversion(event.details, event.notification)
                hide()
            }
            show()
        }
    }

    private fun prepareTransferWithAccountCreation(notification: NotificationPresentation) {
        DorvoRixUtils.doIfFddClient(R.string.cant_create_account_without_FDD) {
            hostViewModel.prepareCreateAndAcceptTransfer(notification)
        }
    }

    private fun createAccountAndAccept(event: NotificationsEvent.ReadyToCreateAccountAndAccept) {
        // The message takes the account name, the account currency code, the fee currency code and
        // the fee value formatted from coins. The two fee parts may be null.
        val explanation = with(event.details) {
            getString(
                R.string.accept_transaction_and_create_account_warning,
                accountName,
                accountCurrency.code,
                feeAmount.currency?.code,
                feeAmount.value?.coinsToString()
            )
        }
        notify(explanation, {}, {
            hostViewModel.createAndAcceptTransfer(event.details, event.notification)
        })
    }

    private fun notifyTransferFromNewPal(event: NotificationsEvent.TransferFromNewPal) {
        // The amount comes as coins and is formatted with coinsToString before it goes into the
        // message.
        val explanation = getString(
            R.string.accept_notification_result_text,
            event.currency,
            event.amount.coinsToString(),
            event.accountName
        )
        // Only the message is passed here, with no action lambdas, unlike the confirmations above.
        notify(explanation)
    }

    private fun handleProcessingState(isProcessing: Boolean?) {
        // A null value counts as not loading. Both overlays share one visibility.
        val loading = isProcessing ?: false
        binding.progressContainer.isVisible = loading
        binding.buttonsProgressContainer.isVisible = loading
    }

    private fun cancelNotification(detailsReference: String) {
        val notificationManager =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // NotificationManager.cancel(int) removes an untagged notification with this id. So it
        // only removes a notification that was posted with detailsReference.hashCode() as its id.
        notificationManager.cancel(detailsReference.hashCode())
    }

    // Processing while any of the host or details sources is busy
    private fun isProcessingLiveData() = MediatorLiveData<Boolean>().apply {
        // The emitted value is ignored and all three sources are read again. For example, if host
        // isProcessing is false, host loading is empty and the details loading is non-empty, the
        // result is true.
        val update: (Any?) -> Unit = {
            value = hostViewModel.isProcessing.value == true ||
                !hostViewModel.loading.value.isNullOrEmpty() ||
                !viewModel.loading.value.isNullOrEmpty()
        }
        // With all three sources registered, a change in any one of them recomputes the value.
        addSource(hostViewModel.isProcessing, update)
        addSource(hostViewModel.loading, update)
        addSource(viewModel.loading, update)
    }
}
