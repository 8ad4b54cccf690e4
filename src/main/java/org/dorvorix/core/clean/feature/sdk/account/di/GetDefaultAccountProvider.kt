/*
 * Supplies a Koin definition that builds GetDefaultAccount, which takes only the account
 * repository.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccount
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetDefaultAccountProvider : (Scope, DefinitionParameters) -> GetDefaultAccount {
    /**
     * Gets the repository from the scope at resolution time, and whether the caller shares one
     * instance depends on how this definition is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDefaultAccount = GetDefaultAccount(scope.get(AccountsRepository::class))
}
