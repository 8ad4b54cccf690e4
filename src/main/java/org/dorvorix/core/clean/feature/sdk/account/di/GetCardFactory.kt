/*
 * Produces a GetCard interactor backed by the AccountsRepository that the given Koin scope
 * resolves when invoke is called.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetCard
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCardFactory : (Scope, DefinitionParameters) -> GetCard {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetCard =
        GetCard(
            scope.get<AccountsRepository>()
        )
}
