/*
 * Asks AccountsRepository for a map from Currency to AccountCards, passing a hash value taken from
 * the client configuration.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.base.extension.clientConfig
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountCards
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.either.Either

class GetAccountAvailableCurrencies(
    private val accountsRepository: AccountsRepository
) : UseCase<Map<Currency, AccountCards>, None>() {

    /**
     * clientConfig.avlCurrencyForNewAccHash is read on each run, so a changed config value applies
     * to the next call, and the repository's Either is returned unchanged.
     */
    override suspend fun run(params: None): Either<Failure<*>, Map<Currency, AccountCards>> =
            accountsRepository.getAccountAvailableCurrencies(clientConfig.avlCurrencyForNewAccHash)
}
