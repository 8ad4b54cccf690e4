/*
 * Supplies a Koin definition that builds the GetOpeningAccountFee interactor from the account
 * repository.
 */
package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetOpeningAccountFee
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetOpeningAccountFeeProvider : (Scope, DefinitionParameters) -> GetOpeningAccountFee {
    /**
     * Like the other interactor providers here, it takes only AccountsRepository from the scope
     * and ignores the parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetOpeningAccountFee = GetOpeningAccountFee(scope.get(AccountsRepository::class))
}
