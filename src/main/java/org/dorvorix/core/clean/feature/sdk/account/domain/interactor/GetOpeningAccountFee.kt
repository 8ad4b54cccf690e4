/*
 * Takes no parameters and returns the repository's map of opening-account fees keyed by currency,
 * either as a failure or as the map, without filtering or changing it; the use case only forwards
 * the call.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountFee
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.either.Either

class GetOpeningAccountFee(
    private val accountsRepository: AccountsRepository,
) : UseCase<Map<Currency, AccountFee>, UseCase.None>() {
    override suspend fun run(params: None): Either<Failure<*>, Map<Currency, AccountFee>> =
        accountsRepository.getOpeningAccountFee()
}
