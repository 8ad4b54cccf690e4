/*
 * Drives a notification details screen. It loads the notification's details and the category list
 * concurrently, then publishes a presentation through `details`, which starts from a placeholder.
 * `_details` keeps the last loaded domain object, and every user action reads it: changing a
 * category, repeating a transfer or top-up, or accepting a transfer. `categories` must be set
 * before `_details` changes, because converting the details reads it. `markAsRead` runs the use
 * case until one call succeeds.
 */
package org.dorvorix.core.clean.feature.ui.notification.details

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.independentScope
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.category.domain.interactor.GetCategories
import org.dorvorix.core.clean.feature.sdk.category.domain.interactor.SetTransactionCategory
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.GetNotificationDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.MarkNotificationAsRead
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.NotificationIds
import org.dorvorix.core.clean.feature.ui.notification.details.converter.toActionTypesHandlerParams
import org.dorvorix.core.clean.feature.ui.notification.details.converter.toCategoryPresentation
import org.dorvorix.core.clean.feature.ui.notification.details.converter.toDetailsPresentation
import org.dorvorix.core.clean.feature.ui.notification.details.model.DetailsPresentation
import org.dorvorix.core.clean.feature.ui.notification.list.event.NotificationsEvent
import org.dorvorix.core.clean.feature.ui.view.details.optional.model.CategoryPresentation
import org.dorvorix.either.Either

class DetailsViewModel(
    val notificationIds: NotificationIds,
    private val placeHolder: DetailsPresentation,
    private var isNotificationRead: Boolean,
    val getDetails: GetNotificationDetails,
    val getCategories: GetCategories,
    private val setTransactionCategory: SetTransactionCategory,
    private val handleActionsType: HandleActionsType,
    private val markNotificationAsRead: MarkNotificationAsRead,
    private val analytics: AnalyticsFacade
) : BaseViewModel() {

    /**
     * Null until `loadDetails` stores a result, and set back to null when loading the details
     * fails. Each action returns without effect while it is null.
     */
    private val _details = MutableLiveData<Details>()
    /**
     * Empty if the categories failed to load, so the presentation then offers no categories.
     */
    private var categories = listOf<CategoryPresentation>()
    /**
     * Conversion runs in a coroutine because it suspends. It calls `defineActionsType` through the
     * converter.
     */
    val details: LiveData<NotificationsEvent.LoadedDetails> = MediatorLiveData<NotificationsEvent.LoadedDetails>().apply {
        // Lets the screen render before any data arrives.
        this.value = NotificationsEvent.LoadedDetails(placeHolder)
        this.addSource(_details) { details ->
            details ?: return@addSource
            viewModelScope.launch {
                val presentation = details.toDetailsPresentation()
                this@apply.value = NotificationsEvent.LoadedDetails(presentation)
            }
        }
    }

    suspend fun loadDetails() = coroutineScope {
        launchWithLoading {
            // Both requests start before either is awaited, so they run at the same time. Each
            // returns an Either, so one failing does not cancel the other.
            val dataAsync = async { getDetails(notificationIds) }
            val categoriesAsync = async { getCategories(UseCase.None) }
            // Each failure is posted on its own, so if both fail, two failures are posted.
            val details = when (val data = dataAsync.await()) {
                is Either.Left -> {
                    postFailure(data.a)
                    null
                }
                is Either.Right -> data.b
            }
            val categories = when (val data = categoriesAsync.await()) {
                is Either.Left -> {
                    postFailure(data.a)
                    null
                }
                is Either.Right -> data.b
            }

            this@DetailsViewModel.categories =
                (categories ?: emptyList()).map { it.toCategoryPresentation() }

            this@DetailsViewModel._details.value = details
            // Posted whether or not the details loaded.
            postEvent(NotificationsEvent.NotificationIsRead(notificationIds.detailsReference))
        }
    }

    fun markAsRead() = independentScope.launch {
        // Once a call has succeeded, later calls skip the use case.
        if (isNotificationRead) return@launch
        when (val either = markNotificationAsRead(notificationIds)) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> if (either.b is UseCase.None) {
                isNotificationRead = true
            }
        }
    }

    fun repeatDipTransfer(context: Context) {
        val details = _details.value ?: return
        createDipTransfer(context, details)
    }

    fun repeatRequestDipTransfer(context: Context) {
        val details = _details.value ?: return
        createRequestDipTransfer(context, details)
    }

    fun repeatTopup(context: Context, navController: NavController) = viewModelScope.launch {
        _details.value?.let { createTopup(context, navController, it) }
    }

    /**
     * A failure is posted and then mapped to `ActionsType.NONE`, so callers always get a value.
     */
    private suspend fun defineActionsType(details: Details): ActionsType {
        return when (val data = handleActionsType(details.toActionTypesHandlerParams())) {
            is Either.Left -> {
                postFailure(data.a)
                null
            }
            is Either.Right -> data.b
        } ?: ActionsType.NONE
    }

    /**
     * Handed to the presentation as the callback for choosing a category.
     */
    private fun setCategory(category: CategoryPresentation) {
        independentScope.launch {
            val details = _details.value ?: return@launch
            val either = setTransactionCategory(details.transaction.itemId, category.id)
            // Analytics is recorded first, then the failure and refresh events are posted.
            when (either) {
                is Either.Left -> analytics.userGotErrorChangingCategory(category.id)
                is Either.Right -> analytics.userSuccessfullyChangedCategory(category.id)
            }
            // Request an update unless the change succeeded
            when (either) {
                is Either.Left -> {
                    postFailure(either.a)
                    postEvent(NotificationsEvent.UpdateRequired())
                }
                is Either.Right -> if (either.b !is UseCase.None) {
                    postEvent(NotificationsEvent.UpdateRequired())
                }
            }
        }
    }

    /**
     * The inner four-argument call goes to the imported converter. It passes the current
     * `categories` and this view model's callbacks.
     */
    private suspend fun Details.toDetailsPresentation() =
        toDetailsPresentation(
            categories,
            ::setCategory,
            { analytics.userDidClickChangeCategory() },
            ::defineActionsType,
        )

    fun acceptTransferInUnknownCurrency() {
        val details = _details.value
        // Mutates the cached details object in place. `_details` is not set again, so the mediator
        // does not convert it again. Only the event below refreshes the buttons.
        details?.availableActions = "CA;AWC"
        viewModelScope.launch {
            // With no details loaded, the coroutine ends without posting an event.
            val actionsType = defineActionsType(details ?: return@launch)
            postEvent(NotificationsEvent.RenderActionButtons(actionsType))
        }
    }

}
