/*
 * Builds ObserveSelectedAccount from the AccountsRepository and GetLastViewedAccountId, both
 * resolved from the Koin scope. The repository is passed first and the last-viewed-id interactor
 * second, as the constructor expects.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetLastViewedAccountId
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveSelectedAccount
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObserveSelectedAccountFactory : (Scope, DefinitionParameters) -> ObserveSelectedAccount {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): ObserveSelectedAccount =
        ObserveSelectedAccount(
            scope.get<AccountsRepository>(),
            scope.get<GetLastViewedAccountId>()
        )
}
