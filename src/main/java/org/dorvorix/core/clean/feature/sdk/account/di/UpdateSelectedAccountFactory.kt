/*
 * Builds UpdateSelectedAccount from the AccountsRepository and the GetLastViewedAccountId
 * interactor, both resolved from the Koin scope. They are passed in that positional order, which
 * has to match the constructor.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetLastViewedAccountId
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.UpdateSelectedAccount
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateSelectedAccountFactory : (Scope, DefinitionParameters) -> UpdateSelectedAccount {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): UpdateSelectedAccount =
        UpdateSelectedAccount(
            scope.get<AccountsRepository>(),
            scope.get<GetLastViewedAccountId>()
        )
}
