/*
 * Supplies a Koin definition that builds GetOtherAccounts over the account repository.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetOtherAccounts
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetOtherAccountsProvider : (Scope, DefinitionParameters) -> GetOtherAccounts {
    /**
     * Resolves AccountsRepository from the scope each time it is invoked, and the definition
     * parameters are never read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetOtherAccounts = GetOtherAccounts(scope.get(AccountsRepository::class))
}
