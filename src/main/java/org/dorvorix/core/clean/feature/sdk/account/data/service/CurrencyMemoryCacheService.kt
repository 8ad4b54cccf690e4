/*
 * Wraps an in-memory cache of currencies keyed by currency id, and both save forms use the
 * entity's own id as the key. Unlike the accounts cache, no id is filtered out and no relevance is
 * tracked.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.service

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyCacheEntity

class CurrencyMemoryCacheService(private val currenciesCache: MemoryCache<Long, CurrencyCacheEntity>) {

    fun getCurrencies(): Result<List<CurrencyCacheEntity>> = currenciesCache.getValues()

    fun get(id: Long): Result<CurrencyCacheEntity> = currenciesCache.get(id)

    fun save(currency: CurrencyCacheEntity) {
        currenciesCache.save(currency.id, currency)
    }

    fun save(currencies: List<CurrencyCacheEntity>) {
        currenciesCache.save(currencies) { it.id }
    }
}
