/*
 * Drives the transaction details screen. It loads details and categories in parallel, publishes
 * the details as a presentation event, then asks a use case which action type applies and posts
 * it. The repeat actions reuse the last loaded details and return early until a load has
 * succeeded. Choosing a category stores it, reports the outcome to analytics and reloads when the
 * update fails.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.independentScope
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.category.domain.interactor.GetCategories
import org.dorvorix.core.clean.feature.sdk.category.domain.interactor.SetTransactionCategory
import org.dorvorix.core.clean.feature.sdk.category.domain.model.Category
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor.GetDashboardDetails
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor.HandleActionsType
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.ActionsType
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.Details
import org.dorvorix.core.clean.feature.ui.dashboard.details.createDipTransfer
import org.dorvorix.core.clean.feature.ui.dashboard.details.createRequestDipTransfer
import org.dorvorix.core.clean.feature.ui.dashboard.details.createTopup
import org.dorvorix.core.clean.feature.ui.dashboard.details.converter.toActionTypesHandlerParams
import org.dorvorix.core.clean.feature.ui.dashboard.details.converter.toCategoryPresentation
import org.dorvorix.core.clean.feature.ui.dashboard.details.converter.toDetailsPresentation
import org.dorvorix.core.clean.feature.ui.dashboard.details.event.DetailsEvent
import org.dorvorix.core.clean.feature.ui.dashboard.details.model.DetailsPresentation
import org.dorvorix.core.clean.feature.ui.view.details.optional.model.CategoryPresentation
import org.dorvorix.either.Either

internal class DetailsPageViewModel(
    private val getDetails: GetDashboardDetails,
    private val handleActionsType: HandleActionsType,
    private val getCategories: GetCategories,
    private val setTransactionCategory: SetTransactionCategory,
    private val analytics: AnalyticsFacade
) : BaseViewModel() {

    /**
     * Holds the raw domain details. The conversion to presentation happens in the mapped LiveData
     * below, so its callbacks bind to this view model.
     */
    private val _details = MutableLiveData<Details>()

    /**
     * Each new value of _details becomes a DetailsLoaded event. The mapping reads categories when
     * it runs, not when the details were fetched.
     */
    val details: LiveData<DetailsEvent.DetailsLoaded> = _details.map {
        DetailsEvent.DetailsLoaded(
            details = it.toDetailsPresentation()
        )
    }

    /**
     * Read by the private toDetailsPresentation extension, so it must be assigned before _details
     * gets a value, or the lateinit access throws.
     */
    private lateinit var categories: List<CategoryPresentation>

    /**
     * Both use cases start at once through async, so the total wait is roughly the slower call
     * rather than their sum.
     */
    fun loadDetails() = viewModelScope.launchWithLoading {
        val detailsDeferred = async { getDetails(UseCase.None) }
        val categoriesDeferred = async { getCategories(UseCase.None) }

        // On Left, postFailure's result is cast with as?, so details becomes null, the failure is
        // posted and the screen keeps its previous state.
        val details = when (val result = detailsDeferred.await()) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        } as? Details
        // A failed category load posts the failure and falls back to an empty list, so details can
        // still show, just with no categories to pick.
        @Suppress("UNCHECKED_CAST")
        val loadedCategories = when (val result = categoriesDeferred.await()) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        } as? List<Category> ?: emptyList()
        // Assigned before _details.value on purpose, because setting the value triggers the
        // mapping that reads categories.
        this@DetailsPageViewModel.categories = loadedCategories.map { it.toCategoryPresentation() }
        if (details != null) {
            _details.value = details
            defineActionsType(details)
        }
    }

    fun repeatDipTransfer(context: Context) {
        // Returns silently if no details have been loaded yet.
        val details = _details.value ?: return
        createDipTransfer(context, details)
    }

    fun repeatRequestDipTransfer(context: Context) {
        val details = _details.value ?: return
        createRequestDipTransfer(context, details)
    }

    /**
     * Unlike the other two repeats, this one runs inside a viewModelScope coroutine.
     */
    fun repeatTopup(context: Context) = viewModelScope.launch {
        val details = _details.value ?: return@launch
        createTopup(context, details)
    }

    private suspend fun defineActionsType(details: Details) {
        val actionsType = when (val result = handleActionsType(details.toActionTypesHandlerParams())) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        } as? ActionsType
        // A failed or non-ActionsType result falls back to NONE, so every successful details load
        // still posts exactly one ActionTypeDefined event.
        postEvent(DetailsEvent.ActionTypeDefined(type = actionsType ?: ActionsType.NONE))
    }

    private fun setCategory(category: CategoryPresentation) {
        independentScope.launch {
            val details = _details.value ?: return@launch
            // Uses the item id of the currently shown transaction together with the chosen
            // category's id.
            val result = setTransactionCategory(
                SetTransactionCategory.Params(details.transaction.itemId, category.id)
            )
            // Analytics records both outcomes before the failure is posted.
            when (result) {
                is Either.Left -> analytics.userGotErrorChangingCategory(category.id)
                is Either.Right -> analytics.userSuccessfullyChangedCategory(category.id)
            }
            val none = when (result) {
                is Either.Left -> postFailure(result.a)
                is Either.Right -> result.b
            } as? UseCase.None
            // Reload so the shown category matches the stored one after a failed update
            if (none == null) {
                // Re-fetches both details and categories, which also re-resolves the action type.
                loadDetails()
            }
        }
    }

    /**
     * Wires category selection to setCategory and list opening to analytics, so the presentation's
     * callbacks route back into this view model.
     */
    private fun Details.toDetailsPresentation(): DetailsPresentation = toDetailsPresentation(
        categories = categories,
        onCategorySelected = ::setCategory,
        onListOpened = analytics::userDidClickChangeCategory
    )
}
