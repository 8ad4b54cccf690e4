/*
 * Builds an AccountsSharedPreferencesStorageService for Koin. It resolves its storage dependency
 * by the string qualifier named("accounts").
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.service.AccountsSharedPreferencesStorageService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AccountsSharedPreferencesStorageServiceFactory : (Scope, DefinitionParameters) -> AccountsSharedPreferencesStorageService {

    /**
     * The qualifier string must match the name used where that dependency is declared, or Koin
     * finds no definition.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): AccountsSharedPreferencesStorageService =
        AccountsSharedPreferencesStorageService(
            scope.get(
                qualifier = named("accounts")
            )
        )
}
