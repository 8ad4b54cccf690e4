/*
 * Maps currencies between network, cache and domain shapes. The domain AvailableCurrencies keeps
 * two separate lists, while the cache keeps one list with a registration flag on each currency.
 * Reading the cache splits that flag out into the registration list, and writing the cache
 * rebuilds the flag from membership in that list.
 */
package org.dorvorix.core.clean.feature.sdk.currency.domain.converter

import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyCacheEntity
import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyListCacheEntity
import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyNetworkEntity
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.AvailableCurrencies
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency

/**
 * Every cached currency goes into availableCurrencies, and only flagged ones also go into
 * registrationCurrencies, so the second list is a subset of the first.
 */
fun CurrencyListCacheEntity.toDomainModel() = AvailableCurrencies(
    availableCurrencies = currencies.map { it.toCurrency() },
    registrationCurrencies = currencies.filter { it.availableForRegistration }.map { it.toCurrency() }
)

/**
 * A null list gives two empty lists, and a null registration flag counts as not eligible.
 */
fun List<CurrencyNetworkEntity>?.toDomainModel() = AvailableCurrencies(
    availableCurrencies = (this ?: emptyList()).map { it.toCurrency() },
    registrationCurrencies = (this ?: emptyList())
        .filter { it.availableForRegistration == true }
        .map { it.toCurrency() }
)

fun CurrencyCacheEntity.toCurrency() = Currency(
    id = id,
    code = code,
    symbol = symbol
)

fun AvailableCurrencies.toCacheEntity() = CurrencyListCacheEntity(
    currencies = availableCurrencies.map {
        // The flag is true when an equal Currency is in registrationCurrencies, so a registration
        // currency that is absent from availableCurrencies is not written to the cache.
        it.toCacheEntity(registrationCurrencies.contains(it))
    }
)

/**
 * Arguments are passed by position, so their order must match the CurrencyCacheEntity constructor.
 */
fun Currency.toCacheEntity(availableForRegistration: Boolean) = CurrencyCacheEntity(
    availableForRegistration,
    code,
    id,
    symbol
)

/**
 * Missing network fields become id 0 and an empty code and symbol instead of causing a failure.
 */
fun CurrencyNetworkEntity.toCurrency() = Currency(
    id = id ?: 0,
    code = code ?: "",
    symbol = symbol ?: ""
)

fun CurrencyNetworkEntity.toCurrencyCacheEntity() = CurrencyCacheEntity(
    availableForRegistration = availableForRegistration ?: false,
    code = code ?: "",
    id = id ?: 0,
    symbol = symbol ?: ""
)
