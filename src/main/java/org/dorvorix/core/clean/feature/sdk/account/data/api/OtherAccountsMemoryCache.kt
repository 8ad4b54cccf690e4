/*
 * Memory cache contract for other accounts that saves, returns and clears the whole list, tracking
 * relevance for the list and per Long id.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.api

import org.dorvorix.base.data.ItemRelevance
import org.dorvorix.base.data.Relevance
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OtherAccountCacheEntity

interface OtherAccountsMemoryCache : Relevance, ItemRelevance<Long> {
    fun save(accounts: List<OtherAccountCacheEntity>)
    fun getAccounts(): Result<List<OtherAccountCacheEntity>>
    fun clear()
}
