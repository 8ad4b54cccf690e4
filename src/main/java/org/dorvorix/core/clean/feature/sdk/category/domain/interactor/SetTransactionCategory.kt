/*
 * Use case that assigns a category to a transaction through the repository and then sets a
 * preference flag asking for a dashboard update.
 */
package org.dorvorix.core.clean.feature.sdk.category.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.category.data.CategoriesRepository
import org.dorvorix.core.utils.PreferenceUtil
import org.dorvorix.either.Either

class SetTransactionCategory(private val categoriesRepository: CategoriesRepository) :
    UseCase<UseCase.None, SetTransactionCategory.Params>() {

    override suspend fun run(params: Params): Either<Failure<*>, None> =
        with(categoriesRepository.setCategory(params.transactionId, params.categoryId)) {
            // The flag is set whether the repository returned Left or Right, and that result is
            // returned as is.
            PreferenceUtil.putBoolean("key_should_dashboard_be_updated", true)
            this
        }

    /**
     * Lets callers pass both ids directly; they are wrapped in Params.
     */
    @Suppress("NOTHING_TO_INLINE")
    suspend inline operator fun invoke(transactionId: Long, categoryId: Long) =
        invoke(Params(transactionId, categoryId))

    data class Params(val transactionId: Long, val categoryId: Long)
}
