/*
 * Supplies a Koin definition that builds an in-memory account cache keyed by Long.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountCacheEntity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountCacheMemoryCache : (Scope, DefinitionParameters) -> MemoryCache<Long,
    AccountCacheEntity> {
    /**
     * Uses neither the scope nor the parameters, and each call returns a new, separate cache
     * instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters):
        MemoryCache<Long, AccountCacheEntity> = MemoryCache()
}
