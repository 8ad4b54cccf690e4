/*
 * Serves the available currencies for a language from a per-language cache or from the network.
 * The public method asks the currency cache whether its entry is relevant for the given hash. If
 * it is, the cached entity is converted. If not, a blocking request runs, and one response fills
 * two caches: countries inside the request step, then currencies with the hash the server
 * returned. Errors come back as a Failure on the left side and are not thrown.
 */
package org.dorvorix.core.clean.feature.sdk.currency.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.core.clean.feature.sdk.country.data.CountriesStorageCache
import org.dorvorix.core.clean.feature.sdk.country.data.entity.CountryListCacheEntity
import org.dorvorix.core.clean.feature.sdk.country.domain.converter.toCountryCacheEntity
import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyListNetworkEntity
import org.dorvorix.core.clean.feature.sdk.currency.domain.converter.toCacheEntity
import org.dorvorix.core.clean.feature.sdk.currency.domain.converter.toDomainModel
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.AvailableCurrencies
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.map
import org.dorvorix.either.success

interface CurrenciesRepository {

    fun getAvailableCurrencies(langId: Long, hash: String): Either<Failure<*>, AvailableCurrencies>

    class NetworkAndCache(private val currenciesApi: CurrenciesApi,
                          private val currenciesStorageCache: CurrenciesStorageCache,
                          private val countriesStorageCache: CountriesStorageCache
    ) : Repository(), CurrenciesRepository {


        override fun getAvailableCurrencies(langId: Long, hash: String): Either<Failure<*>, AvailableCurrencies> {
            // The caller's hash is used only for this check; after a network fetch the cache
            // stores the response's hash instead.
            return if (currenciesStorageCache.isRelevant(langId, hash)) {
                val result = currenciesStorageCache.get(langId)
                if (result.isSuccessful) {
                    success(result.value.toDomainModel())
                } else {
                    failure(cacheFailureFactory.produce(result.exception!!))
                }
            } else {
                // The lambda receives the currencies paired with the response hash, caches the
                // currencies under that hash and yields the currencies alone.
                requestAvailableCurrencies(langId).map {
                    val result = it.first
                    currenciesStorageCache.save(langId, result.toCacheEntity(), it.second)
                    result
                }
            }
        }

        private fun requestAvailableCurrencies(langId: Long): Either<Failure<*>, Pair<AvailableCurrencies, String>> {
            val networkCall = currenciesApi.getAvailableCurrencies(langId)
            return try {
                // execute blocks the calling thread until the response arrives, so this path has
                // to run off the Android main thread.
                val response = networkCall.execute()
                if (response.isSuccessful) {
                    // A null or differently typed body becomes CurrencyListNetworkEntity.EMPTY, so
                    // this branch either yields a Right or throws from the mapping below.
                    Either.Right(
                            (response.body() as? CurrencyListNetworkEntity ?: CurrencyListNetworkEntity.EMPTY)
                                    .let {
                                        // Countries are saved before the currencies are mapped, so
                                        // a later mapping failure still leaves the countries cache
                                        // written. A null country list is saved as an empty list,
                                        // and a null hash as an empty string.
                                        try {
                                            // the response also carries the countries, which are cached here
                                            countriesStorageCache.save(langId = langId,
                                                    countries = CountryListCacheEntity((it.component1()
                                                            ?: emptyList()).map { c -> c.toCountryCacheEntity() }),
                                                    hash = it.component3() ?: "")

                                            Pair(it.component2().toDomainModel(), it.component3() ?: "")
                                        } catch (t: Throwable) {
                                            // Wrapping the error in MapperException lets the outer
                                            // catch report any conversion or save error as
                                            // UnexpectedError instead of as a network error.
                                            throw MapperException(t)
                                        }
                                    }
                    )
                } else {
                    // Responses outside the 2xx range are turned into a failure by the shared
                    // factory, which gets the whole response.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (t: Throwable) {
                // Branches are checked from top to bottom and the first type match wins; any other
                // throwable is reported together with the original request.
                when (t) {
                    is DorvoRixConnectivityException -> Either.Left(Failure.NetworkConnection(t.isForceLogOut, Failure.UnexpectedError(t)))
                    is MapperException -> Either.Left(Failure.UnexpectedError(t))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(t))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(t))
                    else -> Either.Left(Failure.UnexpectedNetworkError(t, networkCall.request()))
                }
            }
        }

    }

}
