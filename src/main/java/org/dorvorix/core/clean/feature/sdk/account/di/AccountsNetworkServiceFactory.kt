/*
 * Creates an AccountsNetworkService from the Retrofit instance that the given Koin scope resolves.
 * The scope must already provide a Retrofit definition, or the lookup throws when invoke runs.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.service.AccountsNetworkService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import retrofit2.Retrofit

internal object AccountsNetworkServiceFactory : (Scope, DefinitionParameters) -> AccountsNetworkService {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): AccountsNetworkService =
        AccountsNetworkService(
            scope.get<Retrofit>()
        )
}
