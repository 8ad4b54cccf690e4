/*
 * Supplies a Koin definition that builds GetAccountAvailableCurrencies from the account
 * repository.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccountAvailableCurrencies
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAccountAvailableCurrenciesProvider : (Scope, DefinitionParameters) -> GetAccountAvailableCurrencies {
    /**
     * Resolves AccountsRepository from the calling scope, so the lookup fails if no such
     * definition is registered, and the parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAccountAvailableCurrencies = GetAccountAvailableCurrencies(scope.get(AccountsRepository::class))
}
