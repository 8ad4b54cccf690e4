/*
 * Use case that loads categories by passing the hash taken from clientConfig to the repository and
 * returning its Either result unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.category.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.extension.clientConfig
import org.dorvorix.core.clean.feature.sdk.category.data.CategoriesRepository
import org.dorvorix.core.clean.feature.sdk.category.domain.model.Category
import org.dorvorix.either.Either

class GetCategories(private val categoriesRepository: CategoriesRepository) :
    UseCase<List<Category>, UseCase.None>() {

    /**
     * Params are UseCase.None because the only input is read from clientConfig on each run.
     */
    override suspend fun run(params: None): Either<Failure<*>, List<Category>> =
        categoriesRepository.getCategories(clientConfig.availableCategoriesHash)
}
