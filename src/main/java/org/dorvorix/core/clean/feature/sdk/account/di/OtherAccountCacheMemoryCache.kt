/*
 * Supplies a Koin definition for an in-memory cache of other-account entities keyed by Long.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OtherAccountCacheEntity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OtherAccountCacheMemoryCache : (Scope, DefinitionParameters) -> MemoryCache<Long,
    OtherAccountCacheEntity> {
    /**
     * Kept apart from the account cache definition, so the two entity types get distinct caches,
     * and each call returns a new one.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters):
        MemoryCache<Long, OtherAccountCacheEntity> = MemoryCache()
}
