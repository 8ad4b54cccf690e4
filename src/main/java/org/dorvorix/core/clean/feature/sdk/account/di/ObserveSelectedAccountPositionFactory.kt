/*
 * Builds ObserveSelectedAccountPosition from the same pair of dependencies as
 * ObserveSelectedAccount: the AccountsRepository and GetLastViewedAccountId, resolved from the
 * Koin scope and passed in that order.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetLastViewedAccountId
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveSelectedAccountPosition
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObserveSelectedAccountPositionFactory : (Scope, DefinitionParameters) -> ObserveSelectedAccountPosition {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): ObserveSelectedAccountPosition =
        ObserveSelectedAccountPosition(
            scope.get<AccountsRepository>(),
            scope.get<GetLastViewedAccountId>()
        )
}
