/*
 * Creates a SelectAccount interactor around the AccountsRepository that the given Koin scope
 * resolves when invoke is called.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.SelectAccount
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectAccountFactory : (Scope, DefinitionParameters) -> SelectAccount {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SelectAccount =
        SelectAccount(
            scope.get<AccountsRepository>()
        )
}
