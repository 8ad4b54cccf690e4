/*
 * Currency-list cache contract keyed by a hash: save stores a list under a hash, and isRelevant
 * and get check and read it back.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.api

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.account.data.entity.CurrencyListCacheEntity

interface AccountCurrenciesCache {
    fun save(currencies: CurrencyListCacheEntity, hash: String)

    fun isRelevant(hash: String): Boolean

    fun get(hash: String): Result<CurrencyListCacheEntity>
}
