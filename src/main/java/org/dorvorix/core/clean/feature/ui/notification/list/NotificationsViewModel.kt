/*
 * Builds the notifications screen state by merging tiles and notifications into one item list, and
 * runs the user's accept, reject and mark-as-read actions against that list. Tiles come from the
 * observeTiles LiveData and notifications from _notifications. Each of these two sources rewrites
 * only its own half of _items, which the public items LiveData forwards. The notifications,
 * isBroomEnabled and isProcessing values are all derived from items. Action methods first flag the
 * item as processing, usually await a mark-as-read, run the use case, and then drop the item or
 * post an event.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.getIndependentScope
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccount
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.AcceptPaymentAuthorization
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.AcceptSharing
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.AcceptTransfer
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.AcceptWithConversion
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.CreateAccountAndAccept
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.GetAccountCreationDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.GetConversionDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.GetNotifications
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.MarkAllAsRead
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.MarkNotificationAsRead
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.MarkNotificationsWithoutActionsAsRead
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.RejectPaymentAuthorization
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.RejectSharing
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.RejectTransfer
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.AccountCreationDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ConversionDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Notification
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.GetTiles
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.MarkTileAsRead
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.ObserveTiles
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.Tile
import org.dorvorix.core.clean.feature.ui.notification.list.converter.toHandleActionsTypeParams
import org.dorvorix.core.clean.feature.ui.notification.list.converter.toNotificationPresentation
import org.dorvorix.core.clean.feature.ui.notification.list.converter.toTilePresentation
import org.dorvorix.core.clean.feature.ui.notification.list.event.NotificationsEvent
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationItem
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation
import org.dorvorix.core.clean.feature.ui.notification.list.model.TilePresentation
import org.dorvorix.either.Either

/**
 * Inside a method that shares a name with a use-case property (acceptTransfer, markTileAsRead,
 * markAllAsRead and others), a call with an id or params argument does not fit the method's own
 * signature. That call therefore resolves to the use case's invoke rather than recursing.
 */
internal class NotificationsViewModel(
    val getTiles: GetTiles,
    private val observeTiles: ObserveTiles,
    val getNotifications: GetNotifications,
    private val handleActionsType: HandleActionsType,
    private val acceptSharing: AcceptSharing,
    val rejectSharing: RejectSharing,
    private val acceptWithConversion: AcceptWithConversion,
    private val getConversionDetails: GetConversionDetails,
    private val createAndAcceptTransfer: CreateAccountAndAccept,
    private val getAccountCreationDetails: GetAccountCreationDetails,
    val getDefaultAccount: GetDefaultAccount,
    val acceptTransfer: AcceptTransfer,
    val rejectTransfer: RejectTransfer,
    val acceptPaymentAuthorization: AcceptPaymentAuthorization,
    val rejectPaymentAuthorization: RejectPaymentAuthorization,
    private val markNotificationAsRead: MarkNotificationAsRead,
    private val markNotificationsWithoutActionsAsRead: MarkNotificationsWithoutActionsAsRead,
    private val markTileAsRead: MarkTileAsRead,
    private val markAllAsRead: MarkAllAsRead,
    val clientEngaging: ClientEngaging,
    private val analytics: AnalyticsFacade
) : BaseViewModel() {

  companion object {
    /**
     * Time in milliseconds that a swipe position must stay unchanged before gatherUniqueSwipeCount
     * counts it.
     */
    private const val TWO_SECONDS = 2000L
  }

  /**
   * The builder starts when items first gets an observer. It forwards every _items value and then
   * starts a non-forced load. Other code reads items.value, which only follows _items while items
   * is observed.
   */
  val items: LiveData<List<NotificationItem>> = liveData {
    emitSource(_items)
    loadData(false)
  }
  val notifications: LiveData<List<NotificationPresentation>> = items.map { items ->
    items.filterIsInstance<NotificationPresentation>()
  }
  /**
   * The broom is enabled only while some tile is unread. Notifications never count toward it.
   */
  val isBroomEnabled: LiveData<Boolean> = items.map { items ->
    items.any { it is TilePresentation && !it.isRead }
  }
  // Recomputed when the items or the selection change; lazy, as selected is declared below.
  val isProcessing: LiveData<Boolean> by lazy {
    MediatorLiveData<Boolean>().apply {
      // Both sources share this handler, and it ignores the value passed in. It looks up the
      // selection in the current list by isTheSameWith, so a rebuilt list with new instances still
      // matches. With no selection or no match, the result is false.
      val update: (Any?) -> Unit = {
        val item = selected.value?.item
        value = items.value.orEmpty().firstOrNull { item != null && it.isTheSameWith(item) }
            ?.isInProcessing ?: false
      }
      addSource(items, update)
      addSource(selected, update)
    }
  }
  val selected = MutableLiveData<NotificationsEvent.ItemSelected>()

  /**
   * Last position seen by gatherSwipeAnalytics. It starts at 0, so the first swipe to any other
   * position counts as a direction change.
   */
  private var previousDetailsPosition = 0
  /**
   * Counts every swipe, while uniqueSwipesCount counts only positions held for TWO_SECONDS.
   */
  private var swipesCount = 0
  private var uniqueSwipesCount = 0
  /**
   * Pending delayed job of gatherUniqueSwipeCount. Each new swipe cancels and replaces it.
   */
  private var counterJob: Job? = null

  /**
   * Backing list for items. It is written by postTiles, postNotifications and the action methods.
   */
  private val _items = MediatorLiveData<List<NotificationItem>>()
  /**
   * Raw notifications. Every assignment, even of the same list, triggers a rebuild through the
   * source registered in init.
   */
  val _notifications = MutableLiveData<List<Notification>>()
  /**
   * If observeTiles fails, getOrNull yields null, nothing is emitted and tiles never gets a value.
   */
  private val tiles = MediatorLiveData<List<Tile>>().apply {
    addSource(liveData {
      observeTiles(UseCase.None)
          .getOrNull<LiveData<List<Tile>>>()
          ?.let { emitSource(it) }
    }) { value = it }
  }
  /**
   * Serializes the blocks passed to synchronized, so notification rebuilds and the sharing and
   * transfer acceptances never overlap.
   */
  private val itemsMutex = Mutex()

  init {
    _items.addSource(tiles) { postTiles(it) }
    // postNotifications suspends on handleActionsType, so it runs through synchronized instead of
    // inline. The rebuild therefore completes after this callback has returned.
    _items.addSource(_notifications) { synchronized { postNotifications(it) } }
  }

  /**
   * The force flag goes straight to getNotifications. The first load from items passes false,
   * while callers get true by default.
   */
  fun loadData(force: Boolean = true) {
    viewModelScope.launchWithLoading {
      // The returned tiles are discarded here. Tiles reach the list only through the observeTiles
      // source.
      getTiles(UseCase.None)
          .getOrNull<List<Tile>>()
      // A failed fetch becomes an empty list, which still triggers a rebuild and clears all
      // notification items.
      _notifications.value = getNotifications(force)
          .getOrNull<List<Notification>>()
          .orEmpty()
    }
  }

  /**
   * Makes the same non-forced fetch as the first load, but without launchWithLoading. It returns
   * the Job so callers can wait for it.
   */
  fun updateNotifications(): Job = viewModelScope.launch {
    _notifications.value = getNotifications(false)
        .getOrNull<List<Notification>>()
        .orEmpty()
  }

  fun updateTiles(): Job = viewModelScope.launch {
    getTiles(UseCase.None)
        .getOrNull<List<Tile>>()
  }

  fun markTileAsRead(tile: TilePresentation) {
    setProcessingState(tile)
    getIndependentScope().launch {
      markTileAsRead(tile.id)
          .getOrNull<UseCase.None>()
          ?.let {
            // On success, the matching Tile is changed in place and the same list is reassigned so
            // observers fire and postTiles rebuilds the tile half. On failure, nothing changes.
            tiles.value.orEmpty().let {
              it.firstOrNull { item -> item.id == tile.id }?.isRead = true
              tiles.value = it
            }
          }
    }
  }

  fun markAllAsRead(): Job = getIndependentScope().launchWithLoading {
    // Receives the current raw notifications and tiles. The returned params replace both, and null
    // lists become empty.
    markAllAsRead(_notifications.value, tiles.value)
        .getOrNull<MarkAllAsRead.Params>()
        ?.let { params ->
          _notifications.value = params.notifications.orEmpty()
          tiles.value = params.tiles.orEmpty()
        }
  }

  fun rejectTransfer(notification: NotificationPresentation) {
    setProcessingState(notification)
    getIndependentScope().launch {
      // The mark-as-read outcome is ignored, so the rejection runs either way. The item is removed
      // only if the rejection succeeds.
      markAsReadAsync(notification).await()
      rejectTransfer(notification.transaction.id)
          .getOrNull<UseCase.None>()
          ?.let { removeNotification(notification) }
    }
  }

  fun acceptTransfer(notification: NotificationPresentation) {
    setProcessingState(notification)
    getIndependentScope().launch {
      markAsReadAsync(notification).await()
      // synchronized returns at once, so this coroutine can finish before the acceptance, which
      // runs under itemsMutex. The item is removed and the action submitted only on success.
      synchronized {
        acceptTransfer(notification.transaction.id)
            .getOrNull()
            ?.let {
              removeNotification(notification)
              clientEngaging.submitAction()
            }
      }
    }
  }

  /**
   * Accepts nothing itself. It rewrites availableActions of the raw notification whose ids equal
   * this one's, then reassigns the list so the item is rebuilt with its new actions. When
   * mark-as-read ends, whatever its result, it clears processing and posts NotificationIsRead.
   */
  fun acceptTransferInUnknownCurrency(notification: NotificationPresentation) {
    setProcessingState(notification)
    getIndependentScope().launch {
      // The async starts immediately, so mark-as-read runs alongside the actions rewrite below.
      val markAsRead = markAsReadAsync(notification)
      // update the item's available actions
      _notifications.value.orEmpty().let { notifications ->
        notifications.firstOrNull { item -> notification.ids == item.ids }
            ?.availableActions = "CA;AWC"
        _notifications.value = notifications
      }
      markAsRead.await()
          .getOrNull<UseCase.None>()
      setProcessingState(notification, false)
      postEvent(NotificationsEvent.NotificationIsRead(notification.ids.detailsReference))
    }
  }

  /**
   * Only fetches conversion details. Acceptance happens in acceptTransferWithConversion after the
   * screen answers ReadyToAcceptWithConversion. Processing is cleared whether or not details
   * arrived.
   */
  fun prepareTransferWithConversion(notification: NotificationPresentation) {
    setProcessingState(notification)
    viewModelScope.launch {
      getConversionDetails(notification.transaction.id)
          .getOrNull<ConversionDetails>()
          ?.let {
            postEvent(NotificationsEvent.ReadyToAcceptWithConversion(it, notification))
          }
      setProcessingState(notification, false)
    }
  }

  fun acceptTransferWithConversion(details: ConversionDetails,
                                   notification: NotificationPresentation) {
    setProcessingState(notification)
    getIndependentScope().launch {
      // No item is removed on success. Instead, UpdateRequired asks the screen to reload.
      acceptWithConversion(details)
          .getOrNull<UseCase.None>()
          ?.let {
            postEvent(NotificationsEvent.UpdateRequired())
            clientEngaging.submitAction()
            analytics.acceptDipTransferWithConversion()
          }
      setProcessingState(notification, false)
    }
  }

  fun prepareCreateAndAcceptTransfer(notification: NotificationPresentation) {
    viewModelScope.launch {
      // Unlike the other actions, the processing flag is set inside the coroutine, so it is
      // applied once the coroutine starts rather than before this call returns.
      setProcessingState(notification)
      getAccountCreationDetails(notification.transaction.id)
          .getOrNull<AccountCreationDetails>()
          ?.let {
            postEvent(NotificationsEvent.ReadyToCreateAccountAndAccept(it, notification))
          }
      setProcessingState(notification, false)
    }
  }

  fun createAndAcceptTransfer(details: AccountCreationDetails,
                              notification: NotificationPresentation) {
    setProcessingState(notification)
    getIndependentScope().launch {
      // The result is ignored, so the event, the flag reset, the engagement action and the
      // analytics all run even when the call fails.
      createAndAcceptTransfer(details.transactionId)
          .getOrNull<UseCase.None>()
      postEvent(NotificationsEvent.UpdateRequired())
      setProcessingState(notification, false)
      clientEngaging.submitAction()
      analytics.acceptDipTransferWithCreateAccount()
    }
  }

  /**
   * Sets no processing flag. The event below is posted at once, without waiting for mark-as-read.
   */
  fun acceptRequestTransfer(notification: NotificationPresentation) {
    getIndependentScope().launch {
      markAsReadAsync(notification).await()
          .getOrNull<UseCase.None>()
    }
    postEvent(NotificationsEvent.AcceptRequestTransfer(notification.transaction.id))
  }

  fun rejectSharingInvitation(notification: NotificationPresentation) {
    setProcessingState(notification)
    getIndependentScope().launch {
      markAsReadAsync(notification).await()
      rejectSharing(notification.ids.notifyId)
          .getOrNull<UseCase.None>()
          ?.let { removeNotification(notification) }
    }
  }

  fun acceptSharingInvitation(notification: NotificationPresentation) {
    setProcessingState(notification)
    getIndependentScope().launch {
      markAsReadAsync(notification).await()
      synchronized {
        acceptSharing(notification.ids.notifyId)
            .getOrNull<UseCase.None>()
            ?.let { removeNotification(notification) }
      }
    }
  }

  fun rejectTransactionAuthorization(notification: NotificationPresentation) {
    setProcessingState(notification)
    getIndependentScope().launch {
      markAsReadAsync(notification).await()
      rejectPaymentAuthorization(notification.transaction.id)
          .getOrNull()
          ?.let { removeNotification(notification) }
    }
  }

  fun acceptTransactionAuthorization(notification: NotificationPresentation) {
    setProcessingState(notification)
    getIndependentScope().launch {
      markAsReadAsync(notification).await()
      acceptPaymentAuthorization(AcceptPaymentAuthorization.Params(transactionId = notification.transaction.id))
          .getOrNull<UseCase.None>()
          ?.let { removeNotification(notification) }
    }
  }

  /**
   * Null when nothing is selected or the selection is not in the list.
   */
  fun findSelectedItemPosition(): Int? = items.findSelectedPosition()

  /**
   * Counts positions among notifications only. If nothing matches, it falls back to 0.
   */
  fun findSelectedNotificationPosition(): Int =
      notifications.findSelectedPosition() ?: 0

  private fun <T : NotificationItem> LiveData<List<T>>.findSelectedPosition(): Int? {
    return selected.value?.item?.let { selectedItem ->
      value.orEmpty().indexOfFirst { item -> item.isTheSameWith(selectedItem) }.takeIf { it >= 0 }
    }
  }

  fun removeNotification(notification: NotificationPresentation) {
    // remove uses equality. If the item is absent, an unchanged copy is posted. If items has no
    // value, _items is set to null.
    _items.value = items.value?.toMutableList()?.apply { remove(notification) }
  }

  fun setProcessingState(item: NotificationItem, processState: Boolean = true) {
    // Only the item equal to the argument is replaced by a flagged copy. For example, [tile, n1,
    // n2] with n1 gives [tile, n1', n2], where n1'.isInProcessing is true. isProcessing then turns
    // true if n1 is selected.
    _items.value = ArrayList(items.value.orEmpty()).map {
      if (it == item) it.copy { isInProcessing = processState } else it
    }
  }

  // runs the block while holding itemsMutex
  private fun synchronized(block: suspend () -> Unit) {
    // Launches the block and returns without waiting for the lock or for the block to finish.
    viewModelScope.launch {
      itemsMutex.withLock { block() }
    }
  }

  private fun postTiles(customTiles: List<Tile>?) {
    // Rebuilds the tile half from the new tiles and appends the current notification items in
    // their existing order.
    _items.value = customTiles.orEmpty().map { it.toTilePresentation() }
        .toMutableList<NotificationItem>()
        .apply {
          addAll(items.value?.toMutableList().orEmpty()
              .filterIsInstance<NotificationPresentation>())
        }
  }

  private suspend fun postNotifications(customNotifications: List<Notification>?) {
    // Keeps the current tiles first and appends freshly mapped notifications. A failed
    // handleActionsType call becomes ActionsType.NONE.
    _items.value = items.value.orEmpty().filterIsInstance<TilePresentation>()
        .toMutableList<NotificationItem>()
        .apply {
          addAll(customNotifications.orEmpty().map {
            val actionsType = handleActionsType(it.toHandleActionsTypeParams())
                .getOrNull<ActionsType>() ?: ActionsType.NONE
            it.toNotificationPresentation { actionsType }
          })
        }
    // Runs after posting. A non-empty result is reassigned to _notifications, which triggers
    // another rebuild.
    markAsRead(customNotifications)
  }

  fun markAsReadAsync(
      notification: NotificationPresentation
  ): Deferred<Either<Failure<*>, UseCase.None>> = viewModelScope.async {
    // An already-read item skips the service call and completes at once with Right.
    when (notification.isRead) {
      true -> Either.Right(UseCase.None)
      else -> markNotificationAsRead(notification.ids)
    }
  }

  private fun markAsRead(customNotifications: List<Notification>?) {
    viewModelScope.launch {
      markNotificationsWithoutActionsAsRead(customNotifications.orEmpty())
          .getOrNull<List<Notification>>()
          ?.let {
            if (it.isNotEmpty()) {
              _notifications.value = it
            }
          }
    }
  }

  fun gatherSwipeAnalytics(position: Int) {
    gatherSwipeDirection(position)
    gatherSwipeCount()
    gatherUniqueSwipeCount()
  }

  private fun gatherSwipeDirection(position: Int) {
    if (position != previousDetailsPosition) {
      // Reports true when moving to a lower position; for example, 3 to 2 reports true and 2 to 3
      // reports false.
      analytics.userDidSwipeDetails(position < previousDetailsPosition)
    }
    previousDetailsPosition = position
  }

  private fun gatherSwipeCount() {
    // Reports the count of earlier swipes before counting this one. The first call reports
    // nothing, and the third reports 2.
    if (swipesCount > 0) {
      analytics.userDidSwipeDetails(swipesCount)
    }
    swipesCount++
  }

  private fun gatherUniqueSwipeCount() {
    // Works as a debounce. With swipes at 0 s and 1 s and then none, only the second job fires, at
    // 3 s. The first settled position reports nothing and sets the counter to 1, and the next one
    // reports 1. The job runs on Dispatchers.IO.
    counterJob?.cancel()
    counterJob = viewModelScope.launch(Dispatchers.IO) {
      delay(TWO_SECONDS)
      if (uniqueSwipesCount > 0) {
        analytics.userDidSeeDetailsForTwoSeconds(uniqueSwipesCount)
      }
      uniqueSwipesCount++
    }
  }

}
