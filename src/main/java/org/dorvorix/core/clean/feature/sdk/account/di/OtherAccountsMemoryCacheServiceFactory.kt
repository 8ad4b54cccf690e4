/*
 * Builds an OtherAccountsMemoryCacheService for Koin. Its dependency is chosen by a TypeQualifier
 * keyed by OtherAccountCacheEntity, which keeps it apart from the account cache qualified by
 * AccountCacheEntity.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.entity.OtherAccountCacheEntity
import org.dorvorix.core.clean.feature.sdk.account.data.service.OtherAccountsMemoryCacheService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object OtherAccountsMemoryCacheServiceFactory : (Scope, DefinitionParameters) -> OtherAccountsMemoryCacheService {

    /**
     * Koin fails this lookup if nothing is registered under this exact type qualifier.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): OtherAccountsMemoryCacheService =
        OtherAccountsMemoryCacheService(
            scope.get(
                qualifier = TypeQualifier(OtherAccountCacheEntity::class)
            )
        )
}
