/*
 * Supplies a Koin definition that wires the GetAccount interactor to the account repository.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAccountProvider : (Scope, DefinitionParameters) -> GetAccount {
    /**
     * Each call resolves AccountsRepository from the scope and wraps it, and the parameters go
     * unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAccount = GetAccount(scope.get(AccountsRepository::class))
}
