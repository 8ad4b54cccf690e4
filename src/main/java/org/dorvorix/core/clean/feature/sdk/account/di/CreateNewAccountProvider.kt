/*
 * Supplies a Koin definition that builds the CreateNewAccount interactor over the account
 * repository.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.CreateNewAccount
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateNewAccountProvider : (Scope, DefinitionParameters) -> CreateNewAccount {
    /**
     * Resolves AccountsRepository from the same scope, so the repository must be registered before
     * this definition is resolved.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateNewAccount = CreateNewAccount(scope.get(AccountsRepository::class))
}
