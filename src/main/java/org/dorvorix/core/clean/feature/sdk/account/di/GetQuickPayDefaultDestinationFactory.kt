/*
 * Assembles GetQuickPayDefaultDestination from two interactors resolved out of the Koin scope:
 * GetSelectedAccount and GetDefaultAccount.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetQuickPayDefaultDestination
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetQuickPayDefaultDestinationFactory : (Scope, DefinitionParameters) -> GetQuickPayDefaultDestination {

    /**
     * Arguments are positional, so the order selected-account then default-account must match the
     * constructor's parameter order.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetQuickPayDefaultDestination =
        GetQuickPayDefaultDestination(
            scope.get<GetSelectedAccount>(),
            scope.get<GetDefaultAccount>()
        )
}
