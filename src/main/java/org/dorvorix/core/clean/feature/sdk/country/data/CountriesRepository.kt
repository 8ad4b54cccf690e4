/*
 * Serves the list of available countries and the list of top countries for a language, reading
 * from a per-language cache when the caller's hash shows it is current and otherwise fetching from
 * the network. NetworkAndCache first asks the matching cache whether it is relevant. If so, it
 * reads the cache and turns a failed read into a cache Failure. If not, it runs a blocking request
 * and saves the result with the hash the server returned. Fetching the available countries also
 * writes the currency list from the same response into the currency cache, and network errors come
 * back as Failure values.
 */
package org.dorvorix.core.clean.feature.sdk.country.data

import java.net.SocketTimeoutException

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.core.clean.feature.sdk.country.data.entity.CountryListCacheEntity
import org.dorvorix.core.clean.feature.sdk.country.data.entity.CountryListNetworkEntity
import org.dorvorix.core.clean.feature.sdk.country.data.entity.TopCountryListCacheEntity
import org.dorvorix.core.clean.feature.sdk.country.data.entity.TopCountryListNetworkEntity
import org.dorvorix.core.clean.feature.sdk.country.domain.converter.toCacheEntities
import org.dorvorix.core.clean.feature.sdk.country.domain.converter.toCountries
import org.dorvorix.core.clean.feature.sdk.country.domain.converter.toTopCountryCacheEntities
import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.core.clean.feature.sdk.country.domain.model.TopCountry
import org.dorvorix.core.clean.feature.sdk.currency.data.CurrenciesStorageCache
import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyListCacheEntity
import org.dorvorix.core.clean.feature.sdk.currency.domain.converter.toCurrencyCacheEntity
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.map
import org.dorvorix.either.success

interface CountriesRepository {
    fun getAvailableCountries(
        langId: Long,
        hash: String
    ): Either<Failure<*>, List<Country>>

    fun getTopCountries(langId: Long, hash: String): Either<Failure<*>, List<TopCountry>>

    /**
     * Combines the API with three caches; the currencies cache is written only as a side effect of
     * requestAvailableCountries.
     */
    class NetworkAndCache(
        private val countriesApi: CountriesApi,
        private val countriesStorageCache: CountriesStorageCache,
        private val topCountriesStorageCache: TopCountriesStorageCache,
        private val currenciesStorageCache: CurrenciesStorageCache
    ) : Repository(), CountriesRepository {

        override fun getAvailableCountries(
            langId: Long,
            hash: String
        ): Either<Failure<*>, List<Country>> {
            // The cache compares the caller's hash with the one stored for this langId, and a
            // relevant entry is served with no network call.
            return if (countriesStorageCache.isRelevant(langId, hash)) {
                val result = countriesStorageCache.get(langId)
                when {
                    // A failed cache read becomes a Left built from the read's exception; the
                    // network is not tried as a fallback in that case.
                    result.isSuccessful -> success(result.value.toCountries())
                    else -> failure(cacheFailureFactory.produce(result.exception!!))
                }
            } else {
                // The fetched list is saved under the server's new hash before it is returned,
                // while a Left from the fetch passes through map unchanged and leaves the cache
                // untouched.
                requestAvailableCountries(langId)
                    .map { (countries, newHash) ->
                        countriesStorageCache.save(langId, CountryListCacheEntity(countries.toCacheEntities()), newHash)
                        countries
                    }
            }
        }

        override fun getTopCountries(
            langId: Long,
            hash: String
        ): Either<Failure<*>, List<TopCountry>> {
            // Same cache-or-network choice as getAvailableCountries, applied to the top-country
            // cache.
            return if (topCountriesStorageCache.isRelevant(langId, hash)) {
                val result = topCountriesStorageCache.get(langId)
                when {
                    result.isSuccessful -> success(result.value.toCountries())
                    else -> failure(cacheFailureFactory.produce(result.exception!!))
                }
            } else {
                // On success the top countries are cached under the returned hash; on failure
                // nothing is saved.
                requestTopCountries(langId)
                    .map { (topCountries, newHash) ->
                        topCountriesStorageCache.save(
                            langId, TopCountryListCacheEntity(topCountries.toTopCountryCacheEntities()), newHash
                        )
                        topCountries
                    }
            }
        }

        // Executes the call synchronously on the calling thread and returns the countries paired
        // with the hash from the response body.
        private fun requestAvailableCountries(langId: Long): Either<Failure<*>, Pair<List<Country>, String>> {
            val call = countriesApi.getAvailableCountries(langId)
            // If the body is null or of another type, the safe cast gives null and EMPTY is kept,
            // so the destructuring below still has an entity to work on.
            var networkEntity: CountryListNetworkEntity = CountryListNetworkEntity.EMPTY

            return try {
                val response = call.execute()
                when {
                    response.isSuccessful -> {
                        networkEntity = response.body() as? CountryListNetworkEntity ?: networkEntity
                        try {
                            // Destructuring follows the entity's component order: country list,
                            // currency list, hash; any error in this block, including from the
                            // currency save, is rethrown as MapperException and reported by the
                            // outer catch as UnexpectedError.
                            val (countryList, currList, hash) = networkEntity
                            // The response also carries the currency list, which is cached here
                            val currencyCacheEntityList = currList.orEmpty().map { it.toCurrencyCacheEntity() }
                            val cacheEntity = CurrencyListCacheEntity(currencyCacheEntityList)
                            // A null hash becomes an empty string both here and in the returned
                            // pair, so the currency entry and the country entry are stored under
                            // the same hash value.
                            currenciesStorageCache.save(langId, cacheEntity, hash.orEmpty())
                            Either.Right(Pair(countryList.toCountries(), hash.orEmpty()))
                        } catch (t: Throwable) {
                            throw MapperException(t)
                        }
                    }
                    else -> Either.Left(networkFailureFactory.produce(response))
                }
            } catch (t: Throwable) {
                // The first matching branch wins, so the connectivity check runs before the
                // broader DorvoRixException branch; connectivity errors keep their isForceLogOut
                // flag, timeouts become Timeout, and anything else becomes UnexpectedNetworkError
                // carrying the call's request.
                when (t) {
                    is DorvoRixConnectivityException -> Either.Left(
                        Failure.NetworkConnection(
                            t.isForceLogOut,
                            Failure.UnexpectedError(t)
                        )
                    )
                    is MapperException -> Either.Left(Failure.UnexpectedError(t))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(t))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(t))
                    else -> Either.Left(Failure.UnexpectedNetworkError(t, call.request()))
                }
            }
        }

        // Works like requestAvailableCountries, but the whole entity goes through toCountries,
        // which supplies both the list and the hash, and no currency data is cached.
        private fun requestTopCountries(langId: Long): Either<Failure<*>, Pair<List<TopCountry>, String>> {
            val call = countriesApi.getTopCountries(langId)
            var networkEntity: TopCountryListNetworkEntity = TopCountryListNetworkEntity.EMPTY

            return try {
                val response = call.execute()
                when {
                    response.isSuccessful -> {
                        // Falls back to EMPTY when the body is missing or is not the expected
                        // type.
                        networkEntity = response.body() as? TopCountryListNetworkEntity ?: networkEntity
                        try {
                            Either.Right(networkEntity.toCountries())
                        } catch (t: Throwable) {
                            throw MapperException(t)
                        }
                    }
                    else -> Either.Left(networkFailureFactory.produce(response))
                }
            } catch (t: Throwable) {
                // Same exception-to-Failure mapping and branch order as in
                // requestAvailableCountries.
                when (t) {
                    is DorvoRixConnectivityException -> Either.Left(
                        Failure.NetworkConnection(
                            t.isForceLogOut,
                            Failure.UnexpectedError(t)
                        )
                    )
                    is MapperException -> Either.Left(Failure.UnexpectedError(t))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(t))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(t))
                    else -> Either.Left(Failure.UnexpectedNetworkError(t, call.request()))
                }
            }
        }
    }
}
