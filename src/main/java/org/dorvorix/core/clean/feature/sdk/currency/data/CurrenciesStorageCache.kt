/*
 * Per-language currency cache: each list is saved with a hash, and isRelevant takes a hash so the
 * repository can choose between cache and network.
 */
package org.dorvorix.core.clean.feature.sdk.currency.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyListCacheEntity

interface CurrenciesStorageCache {

    fun isRelevant(langId: Long, hash: String): Boolean

    fun get(langId: Long): Result<CurrencyListCacheEntity>

    fun save(langId: Long, currencies: CurrencyListCacheEntity, hash: String)

}
