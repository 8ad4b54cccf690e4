/*
 * Builds an AccountCurrenciesCacheService for Koin. It resolves its single dependency from the
 * given scope using a TypeQualifier keyed by CurrencyListCacheEntity, so the lookup picks that
 * qualified definition and not an unqualified one of the same type.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.service.AccountCurrenciesCacheService
import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyListCacheEntity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object AccountCurrenciesCacheServiceFactory : (Scope, DefinitionParameters) -> AccountCurrenciesCacheService {

    /**
     * Koin throws at this call if the scope has no definition matching both the inferred type and
     * this qualifier.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): AccountCurrenciesCacheService =
        AccountCurrenciesCacheService(
            scope.get(
                qualifier = TypeQualifier(CurrencyListCacheEntity::class)
            )
        )
}
