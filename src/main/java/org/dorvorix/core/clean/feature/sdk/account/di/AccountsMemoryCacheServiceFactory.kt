/*
 * Builds an AccountsMemoryCacheService for Koin. It passes the service the dependency registered
 * in the scope under a TypeQualifier keyed by AccountCacheEntity.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountCacheEntity
import org.dorvorix.core.clean.feature.sdk.account.data.service.AccountsMemoryCacheService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object AccountsMemoryCacheServiceFactory : (Scope, DefinitionParameters) -> AccountsMemoryCacheService {

    /**
     * Changing the qualifier class here changes which registered definition is injected.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): AccountsMemoryCacheService =
        AccountsMemoryCacheService(
            scope.get(
                qualifier = TypeQualifier(AccountCacheEntity::class)
            )
        )
}
