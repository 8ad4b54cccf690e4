/*
 * Gives the domain layer category lists and category assignments as Either values. getCategories
 * reads the cache when the hash marks it relevant and otherwise fetches from the network, saving
 * only a successful fetch under the same hash. Response, mapping, connectivity and timeout errors
 * are each turned into a specific Failure. setCategory goes straight to the API through the base
 * Repository's request helper.
 */
package org.dorvorix.core.clean.feature.sdk.category.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.core.clean.feature.sdk.category.data.entity.AvailableCategoriesEntity
import org.dorvorix.core.clean.feature.sdk.category.domain.converter.toCategories
import org.dorvorix.core.clean.feature.sdk.category.domain.converter.toCategory
import org.dorvorix.core.clean.feature.sdk.category.domain.converter.toCategoryListCacheEntity
import org.dorvorix.core.clean.feature.sdk.category.domain.model.Category
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

interface CategoriesRepository {

    fun getCategories(hash: String): Either<Failure<*>, List<Category>>
    fun setCategory(transactionItemId: Long, categoryId: Long): Either<Failure<*>, UseCase.None>

    class NetworkAndCache(
        private val categoriesApi: CategoriesApi,
        private val categoriesCache: CategoriesCache
    ): Repository(), CategoriesRepository {

        override fun getCategories(hash: String): Either<Failure<*>, List<Category>> {
            return if (categoriesCache.isRelevant(hash)) {
                val result = categoriesCache.get(hash)
                if (result.isSuccessful) {
                    // A cache hit is converted to domain models with no network call.
                    success(result.value.toCategories())
                } else {
                    // A relevant but unreadable entry is reported as a failure, with no fallback
                    // to the network.
                    failure(cacheFailureFactory.produce(result.exception!!))
                }
            } else {
                // A failed fetch leaves the cache untouched, so the next call with the same hash
                // reaches the network again.
                requestCategories().also { response ->
                    if (response is Either.Right) {
                        // The saved entity is built from the mapped domain models, not from the
                        // raw response.
                        categoriesCache.save(response.b.toCategoryListCacheEntity(), hash)
                    }
                }
            }
        }

        override fun setCategory(
            transactionItemId: Long,
            categoryId: Long
        ): Either<Failure<*>, UseCase.None> {
            val call = categoriesApi.setCategory(transactionItemId, categoryId)
            return request(call)
        }

        private fun requestCategories(): Either<Failure<*>, List<Category>> {
            val call = categoriesApi.getCategories()
            // Used only when a successful response has no body.
            val default = AvailableCategoriesEntity.EMPTY
            return try {
                // Blocks the calling thread until the response arrives or an exception is thrown.
                val response = call.execute()
                if (response.isSuccessful) {
                    // A missing body falls back to the empty entity
                    val entity = response.body() ?: default
                    val categories = try {
                        // A null list also becomes an empty list, so a missing body or list gives
                        // Right(emptyList()) rather than a failure.
                        entity.availCategoriesList?.map { it.toCategory() } ?: emptyList()
                    } catch (e: Throwable) {
                        // Wrapping lets the catch below report conversion errors as
                        // UnexpectedError instead of as a network error.
                        throw MapperException(e)
                    }
                    Either.Right(categories)
                } else {
                    // A non-2xx response becomes a Left built from the response itself.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Branches are tried in order, so the connectivity case is matched before the
                // general DorvoRixException branch.
                when (e) {
                    is DorvoRixConnectivityException -> Either.Left(
                        Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e))
                    )
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }

    }

}
