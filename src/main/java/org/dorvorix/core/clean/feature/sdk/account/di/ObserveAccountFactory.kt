/*
 * Supplies ObserveAccount with the AccountsRepository that the given Koin scope resolves each time
 * this factory runs.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveAccount
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObserveAccountFactory : (Scope, DefinitionParameters) -> ObserveAccount {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): ObserveAccount =
        ObserveAccount(
            scope.get<AccountsRepository>()
        )
}
