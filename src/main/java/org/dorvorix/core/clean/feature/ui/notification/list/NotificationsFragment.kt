/*
 * Shows the user's notifications and communication tiles in a refreshable list, and turns taps on
 * items and their action buttons into view model calls, confirmation popups, navigation or
 * activity launches. onCreateView registers the view model observers and builds the
 * ActionButtonDirector, and onViewCreated attaches the adapter and pull-to-refresh. onResume
 * reloads data and scrolls to any selected item, and onDestroyView drops every view-bound
 * reference. The view model's selected value is the shared state: the adapter's click listener,
 * the navigation argument and the resume scroll all write it, and handleItemSelected reads it.
 * One-shot events from the view model are consumed through their unhandled flag so each acts only
 * once.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.navGraphViewModel
import org.dorvorix.base.extension.startRefreshing
import org.dorvorix.base.extension.stopRefreshing
import org.dorvorix.core.R
import org.dorvorix.core.activity.sendmoney.SendRequestedDipTransferContainerActivity
import org.dorvorix.core.api.RxDefaultCallback
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.base.extension.failure
import org.dorvorix.core.clean.base.extension.loader
import org.dorvorix.core.clean.base.extension.observe
import org.dorvorix.core.clean.base.extension.to
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.base.presentation.recycler.decoration.DateDecorationAdapter
import org.dorvorix.core.clean.base.presentation.recycler.decoration.DateItemDecoration
import org.dorvorix.core.clean.feature.sdk.notification.domain.converter.toOldModel
import org.dorvorix.core.clean.feature.sdk.notification.domain.failure.NotificationsFailure
import org.dorvorix.core.clean.feature.ui.notification.list.event.NotificationsEvent
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation
import org.dorvorix.core.clean.feature.ui.notification.list.model.TilePresentation
import org.dorvorix.core.clean.feature.ui.notification.list.recycler.NotificationsAdapter
import org.dorvorix.core.clean.feature.ui.notification.view.ActionButtonDirector
import org.dorvorix.core.databinding.FragmentNotificationsBinding
import org.dorvorix.core.managers.DipPaymentsManager
import org.dorvorix.core.model.DipTransferModel
import org.dorvorix.core.utils.DorvoRixUtils
import org.dorvorix.core.utils.communicationtile.CommunicationTileActions
import org.dorvorix.core.views.popup.NotificationAcceptWithConversionPopup
import org.dorvorix.ui.view.action.button.RoundedListActionButtonBuilder
import org.dorvorix.ui.view.action.layout.RecyclerViewActionButtonsLayoutBuilder
import org.dorvorix.ui.view.recycler.DividerItemDecoration

class NotificationsFragment : BaseFragment() {

    private val binding by viewBinding<FragmentNotificationsBinding>()
    private val args by navArgs<NotificationsFragmentArgs>()

    /**
     * Wraps the optional detailsReference navigation argument in an ItemSelected event, or yields
     * null when the argument is absent. It is lazy, so it is computed once per fragment instance.
     */
    private val notificationFromArgs by lazy {
        args.detailsReference?.let {
            NotificationPresentation(it).let { notification ->
                NotificationsEvent.ItemSelected(notification)
            }
        }
    }

    /**
     * A single lazy adapter lives as long as the fragment and is reattached in initViews after
     * each view recreation. Clicks write an ItemSelected event into viewModel.selected, and the
     * observer registered in onCreateView passes it on to handleItemSelected.
     */
    private val notificationsAdapter by lazy {
        // provideActionButtonsDirector asserts that the director exists. It is only set between onCreateView and
        // onDestroyView, so binding items outside that window throws.
        NotificationsAdapter(
            provideActionButtonsDirector = {
                actionButtonsDirector!!
            },
            clickListener = { notification ->
                viewModel.selected.value = NotificationsEvent.ItemSelected(notification)
            }
        )
    }

    override fun layoutId(): Int = R.layout.fragment_notifications

    /**
     * The mark-all-as-read menu item. It is null until onCreateOptionsMenu runs and again after
     * onDestroyView.
     */
    private var broom: MenuItem? = null

    private val viewModel by navGraphViewModel<NotificationsViewModel, NotificationsFragment>(R.id.notificationsFragment, hosted = true)

    /**
     * Cleared in onDestroyView, so the builders created from requireContext() do not outlive the
     * view.
     */
    private var actionButtonsDirector: ActionButtonDirector<NotificationPresentation>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        with(viewModel) {
            loader(loading, ::handleLoading)
            failure(failure, ::handleFailure)
            observe(event, ::handleEvent)
            observe(items) { notificationsAdapter.submitList(it) }
            // A null value counts as disabled. Before the menu is inflated, broom is null and the
            // update is skipped; onCreateOptionsMenu then applies the current value.
            observe(isBroomEnabled) { broom?.isEnabled = it ?: false }
            observe(selected, ::handleItemSelected)
            // A selection from the navigation argument replaces the current one. Without the
            // argument, the current value is written back unchanged.
            selected.value = notificationFromArgs ?: selected.value
        }
        // Built after the observers are registered but before the layout is inflated, so the
        // adapter's director lambda finds it set by the time items are bound.
        actionButtonsDirector = createActionButtonsDirector()
        // Needed so that onCreateOptionsMenu runs and broom gets assigned.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Each button callback goes either to a fragment method that asks for confirmation or runs a
     * check first, or straight to the view model. Both rejectTransfer and rejectRequestTransfer
     * use ::rejectTransfer, so both rejections share the same popup and view model call.
     */
    private fun createActionButtonsDirector() =
        ActionButtonDirector(
            layoutBuilder = RecyclerViewActionButtonsLayoutBuilder(requireContext()),
            buttonBuilder = RoundedListActionButtonBuilder(requireContext()),
            rejectTransfer = ::rejectTransfer,
            acceptTransferFromNewPal = ::acceptTransfer,
            acceptTransferUnknownCurrency = viewModel::acceptTransferInUnknownCurrency,
            acceptTransferWithAccountCreation = ::prepareCreateAndAcceptTransfer,
            acceptTransferWithConversion = viewModel::prepareTransferWithConversion,
            rejectRequestTransfer = ::rejectTransfer,
            acceptRequestTransfer = viewModel::acceptRequestTransfer,
            rejectSharing = viewModel::rejectSharingInvitation,
            acceptSharing = viewModel::acceptSharingInvitation,
            acceptPaymentAuthorization = viewModel::acceptTransactionAuthorization,
            rejectPaymentAuthorization = viewModel::rejectTransactionAuthorization,
            getCurrencyCode = { it.transaction.amount.currencyCode.orEmpty() }
        )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        // Tiles and notifications are reloaded every time the fragment resumes, including on
        // return from the details screen.
        viewModel.updateTiles()
        viewModel.updateNotifications()
        // When findSelectedItemPosition returns null, no scroll happens.
        viewModel.findSelectedItemPosition()?.let { position ->
            binding.notificationsRecycler.apply {
                // Scrolling needs a completed layout. If the recycler is not laid out yet, or a
                // layout is pending, the scroll waits for the next layout pass.
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    smoothScrollToPosition(position)
                    // Clearing the selection makes the scroll happen once. The null then reaches
                    // handleItemSelected, which ignores it.
                    viewModel.selected.value = null
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // The listener removes itself first, so it fires for one layout pass
                            // only.
                            v?.removeOnLayoutChangeListener(this)
                            (v as RecyclerView).smoothScrollToPosition(position)
                            viewModel.selected.value = null
                        }
                    })
                }
            }
        }
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_notifications, menu)
        broom = menu.findItem(R.id.action_mark_all_as_read)
        // The isBroomEnabled observer may already have fired while broom was null, so the current
        // value is applied here. A null value means disabled.
        broom?.isEnabled = viewModel.isBroomEnabled.value ?: false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_mark_all_as_read) {
            viewModel.markAllAsRead()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onDestroyView() {
        // The adapter and director stay alive with the fragment, but they must not keep this view,
        // so the recycler is detached from the adapter and the menu item is dropped.
        actionButtonsDirector = null
        binding.notificationsRecycler.adapter = null
        broom = null
        super.onDestroyView()
    }

    // Each notifications event is handled only once; other events go to the base fragment.
    override fun handleEvent(event: Event<*>?) {
        // Each branch checks and then clears unhandled before acting, so an event delivered again
        // does not repeat a popup, a navigation or a reload.
        when (event) {
            is NotificationsEvent.ReadyToAcceptWithConversion -> if (event.unhandled) {
                event.unhandled = false
                acceptWithConversion(event)
            }
            is NotificationsEvent.ReadyToCreateAccountAndAccept -> if (event.unhandled) {
                event.unhandled = false
                createAccountAndAccept(event)
            }
            is NotificationsEvent.TransferFromNewPal -> if (event.unhandled) {
                event.unhandled = false
                notifyTransferFromNewPal(event)
            }
            is NotificationsEvent.AcceptRequestTransfer -> if (event.unhandled) {
                event.unhandled = false
                navigateToRequestMoney(event.transferId)
            }
            is NotificationsEvent.UpdateRequired -> if (event.unhandled) {
                event.unhandled = false
                // Reloads with no argument, unlike pull-to-refresh, which passes true.
                viewModel.loadData()
            }
            is NotificationsEvent.NotificationIsRead -> if (event.unhandled) {
                event.unhandled = false
                cancelNotification(event.detailsReference)
            }
            else -> super.handleEvent(event)
        }
    }

    override fun handleFailure(failure: Failure<*>?) {
        // The already-read failure is dropped without any message. Every other failure, including
        // null, goes to the base handler.
        if (failure != NotificationsFailure.NotificationsAreAlreadyRead) {
            super.handleFailure(failure)
        }
    }

    override fun showLoader() = binding.refreshLayout.startRefreshing()

    override fun hideLoader() = binding.refreshLayout.stopRefreshing()

    private fun initViews() {
        binding.notificationsRecycler.apply {
            adapter = notificationsAdapter
            layoutManager = LinearLayoutManager(context)
            // The date decoration reads items by position through the adapter's getItem, so it
            // reflects whatever list was last submitted.
            addItemDecoration(DateItemDecoration(DateDecorationAdapter(context, notificationsAdapter::getItem)))
            addItemDecoration(DividerItemDecoration(context))
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.loadData(true) }
    }

    /**
     * Of the two lambdas passed to notify, only the second does anything. The view model call runs
     * only through that one.
     */
    private fun acceptTransfer(notification: NotificationPresentation) = notify(
        R.string.accept_transaction_notification_popup,
        {},
        {
            viewModel.acceptTransfer(notification)
        }
    )

    private fun rejectTransfer(notification: NotificationPresentation) = notify(
        R.string.reject_request_notification_popup,
        {},
        {
            viewModel.rejectTransfer(notification)
        }
    )

    private fun acceptWithConversion(event: NotificationsEvent.ReadyToAcceptWithConversion) {
        // Only button2 gets a listener here. It accepts with the converted details, then hides the
        // popup.
        val popup = NotificationAcceptWithConversionPopup(context, event.details.toOldModel())
        popup.button2.setOnClickListener {
            viewModel.acceptTransferWithConversion(event.details, event.notification)
            popup.hide()
        }
        popup.show()
    }

    private fun prepareCreateAndAcceptTransfer(notification: NotificationPresentation) {
        // The view model call runs only when the DorvoRixUtils FDD check passes. Otherwise the
        // given message string is used.
        DorvoRixUtils.doIfFddClient(R.string.cant_create_account_without_FDD) {
            viewModel.prepareCreateAndAcceptTransfer(notification)
        }
    }

    private fun createAccountAndAccept(event: NotificationsEvent.ReadyToCreateAccountAndAccept) {
        val details = event.details
        // The warning is filled with the account name, the account currency code, the fee currency
        // code and the fee amount formatted by coinsToString. The fee values go through safe
        // calls, so they can be null.
        notify(
            getString(
                R.string.accept_transaction_and_create_account_warning,
                details.accountName,
                details.accountCurrency.code,
                details.feeAmount.currency?.code,
                details.feeAmount.value?.coinsToString(),
            ),
            {},
            {
                viewModel.createAndAcceptTransfer(event.details, event.notification)
            }
        )
    }

    private fun handleItemSelected(itemSelected: NotificationsEvent.ItemSelected?) {
        // A null selection, or an item that getItemIfNotHandled does not return, does nothing.
        when (val item = itemSelected?.getItemIfNotHandled()) {
            is TilePresentation -> onTileClick(item)
            is NotificationPresentation -> openNotificationDetails()
            else -> Unit
        }
    }

    /**
     * The action carries no arguments, so this call does not say which notification the details
     * screen shows.
     */
    private fun openNotificationDetails() {
        val action = NotificationsFragmentDirections.actionNotificationsFragmentToNotificationDetailsFragment()
        findNavController().to(R.id.notificationDetailsFragment) {
            navigate(action)
        }
    }

    private fun onTileClick(tile: TilePresentation) {
        viewModel.markTileAsRead(tile)
        // Marks the tile as read before running its action. The action is the second element of
        // the pair returned for the tile's type id, and !! throws if that element is null. After
        // the action, the post action reloads the list.
        CommunicationTileActions.getCommunicationTileActionByTypeId(tile.requestedTypeId).second!!.apply {
            setMessage(tile.message)
            setLinkId(tile.supervisionLinkedId)
            setPostAction { viewModel.loadData() }
        }.run()
    }

    private fun navigateToRequestMoney(transactionId: Long) {
        // The result arrives in a callback, possibly after the fragment has been removed, so
        // success returns early unless isAdded still holds.
        DipPaymentsManager.getRequestedDipTransferModel(
            transactionId,
            object : RxDefaultCallback<DipTransferModel>() {
                override fun success(result: DipTransferModel) {
                    if (!isAdded) return
                    Intent(context, SendRequestedDipTransferContainerActivity::class.java).apply {
                        // The requested transfer model travels under the "RequestedDipModel" extra
                        // key.
                        putExtra("RequestedDipModel", result)
                        startActivity(this)
                    }
                }
            }
        )
    }

    private fun notifyTransferFromNewPal(event: NotificationsEvent.TransferFromNewPal) {
        val message = getString(
            R.string.accept_notification_result_text,
            event.currency,
            event.amount.coinsToString(),
            event.accountName
        )
        // The single-argument notify only shows the formatted message, with currency, amount and
        // account name, and passes no callbacks.
        notify(message)
    }

    private fun cancelNotification(detailsReference: String) {
        val systemService =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification id is the hash of detailsReference. The same reference string always
        // gives the same id, and only a posted notification with that id is cancelled.
        systemService.cancel(detailsReference.hashCode())
    }
}
