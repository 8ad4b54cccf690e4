/*
 * Creates GetSelectedAccount by resolving GetLastViewedAccountId and GetAccount from the Koin
 * scope and passing them to its constructor in that order. Both must be registered in the scope
 * before this factory is invoked.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetLastViewedAccountId
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSelectedAccountFactory : (Scope, DefinitionParameters) -> GetSelectedAccount {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): GetSelectedAccount =
        GetSelectedAccount(
            scope.get<GetLastViewedAccountId>(),
            scope.get<GetAccount>()
        )
}
