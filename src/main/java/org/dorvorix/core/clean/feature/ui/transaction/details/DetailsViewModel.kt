/*
 * Loads a transaction's details and the category list in parallel, and exposes the details as a
 * presentation event that starts from a placeholder. Each new Details value in _details is mapped
 * through the local toDetailsPresentation, which attaches the loaded categories, the
 * category-change callback and an analytics hook. After details arrive, the available action type
 * is resolved and posted as an event. Choosing a category saves it, logs the outcome, and reloads
 * on failure.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.getIndependentScope
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.category.domain.interactor.GetCategories
import org.dorvorix.core.clean.feature.sdk.category.domain.interactor.SetTransactionCategory
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.GetTransactionDetails
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.HandleActionsType
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.ActionsType
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.Details
import org.dorvorix.core.clean.feature.ui.transaction.details.converter.toActionTypesHandlerParams
import org.dorvorix.core.clean.feature.ui.transaction.details.converter.toCategoryPresentation
import org.dorvorix.core.clean.feature.ui.transaction.details.converter.toDetailsPresentation
import org.dorvorix.core.clean.feature.ui.transaction.details.event.DetailsEvent
import org.dorvorix.core.clean.feature.ui.transaction.details.model.DetailsPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.event.TransactionsEvent
import org.dorvorix.core.clean.feature.ui.view.details.optional.model.CategoryPresentation
import org.dorvorix.core.clean.feature.sdk.category.domain.model.Category
import org.dorvorix.either.Either

internal class DetailsViewModel(
    private val placeHolder: DetailsPresentation,
    private val getDetails: GetTransactionDetails,
    private val handleActionsType: HandleActionsType,
    private val getCategories: GetCategories,
    private val setTransactionCategory: SetTransactionCategory,
    private val analytics: AnalyticsFacade
) : BaseViewModel() {

    /**
     * Holds the raw domain model; the repeat actions and setCategory read it, and each value set
     * here is republished through details.
     */
    private val _details = MutableLiveData<Details>()
    /**
     * Must be assigned before _details gets a value, because the details mapping reads it and an
     * unassigned lateinit throws.
     */
    private lateinit var categories: List<CategoryPresentation>

    /**
     * Observers see the placeholder right away, then one mapped event for each value set on
     * _details.
     */
    val details: LiveData<TransactionsEvent.DetailsLoaded> = MediatorLiveData<TransactionsEvent.DetailsLoaded>().apply {
        value = TransactionsEvent.DetailsLoaded(placeHolder)
        addSource(_details) {
            value = it.toDetailsPresentation()
        }
    }

    /**
     * Both use cases start at once, so the total wait is the slower of the two rather than their
     * sum.
     */
    fun loadDetails(): Job = viewModelScope.launchWithLoading {
        val dataOp = async { getDetails(UseCase.None) }
        val categoriesOp = async { getCategories(UseCase.None) }

        // On Left, whatever postFailure returns is passed to the as? cast; if it is not a Details,
        // details is null and nothing further happens.
        val details: Details? = when (val result = dataOp.await()) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        } as? Details

        val categoriesResult = when (val result = categoriesOp.await()) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        } as? List<Category>

        // A failed category load still gives an empty list, so the details screen shows without
        // choices instead of failing.
        categories = (categoriesResult ?: emptyList()).map { it.toCategoryPresentation() }

        // categories is already set at this point, so the mapping triggered by the next line can
        // read it.
        details?.let {
            _details.value = details
            defineActionsType(details)
        }
    }

    /**
     * Does nothing until details have been loaded.
     */
    fun repeatDipTransfer(context: Context) {
        _details.value?.let { createDipTransfer(context, it) }
    }

    fun repeatRequestDipTransfer(context: Context) {
        _details.value?.let { createRequestDipTransfer(context,it) }
    }

    fun repeatTopup(context: Context, navController: NavController): Job = viewModelScope.launch {
        _details.value?.let { createTopup(context, navController, it) }
    }


    /**
     * The action type is resolved from the already loaded details, so it is always found after
     * them.
     */
    private suspend fun defineActionsType(details: Details) {

        val type: ActionsType? = when (val result = handleActionsType(details.toActionTypesHandlerParams())) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        } as? ActionsType

        // A failed lookup, or a result that is not an ActionsType, is posted as ActionsType.NONE.
        postEvent(DetailsEvent.ActionTypeDefined(type ?: ActionsType.NONE))
    }

    private fun setCategory(category: CategoryPresentation) {
        getIndependentScope().launch {
            // With no details loaded, there is no transaction id to update, so the change is
            // dropped.
            val value = _details.value ?: return@launch
            val result = setTransactionCategory(
                SetTransactionCategory.Params(value.transaction.itemId, category.id)
            )
            // Analytics gets the attempted category id for both success and error.
            when (result) {
                is Either.Left -> analytics.userGotErrorChangingCategory(category.id)
                is Either.Right -> analytics.userSuccessfullyChangedCategory(category.id)
            }
            // A Right whose value is not UseCase.None also gives null here and triggers the reload
            // below.
            val none = when (result) {
                is Either.Left -> postFailure(result.a)
                is Either.Right -> result.b
            } as? UseCase.None
            // A failed change reloads the details so the stored category is shown again
            if (none == null) {
                loadDetails()
            }
        }
    }

    /**
     * Binds the converter to this ViewModel: the current categories, setCategory as the selection
     * handler, and a click lambda that only logs to analytics.
     */
    private fun Details.toDetailsPresentation(): TransactionsEvent.DetailsLoaded =
        toDetailsPresentation(
            categories,
            ::setCategory,
            { analytics.userDidClickChangeCategory() }
        )
}
