package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode
import org.dorvorix.either.Either
import org.dorvorix.either.awaitFlatMap

/**
 * Get default destination account for QuickPayFlow
 * - if selected account is PLN then this account is a default destination
 * - if selected account is not PLN then PLN account is a default destination
 */
class GetQuickPayDefaultDestination(
    private val getSelectedAccount: GetSelectedAccount,
    private val getDefaultAccount: GetDefaultAccount,
) : UseCase<Account, UseCase.None>() {
    override suspend fun run(params: None): Either<Failure<*>, Account> =
        getSelectedAccount(None)
            .awaitFlatMap {
                // Checks the currency code enum, not the id. The PLN lookup runs only for a
                // non-PLN selection, and its failure is returned as is.
                if (it.currency.codeEnum == CurrencyCode.PLN) Either.Right(it)
                else getDefaultAccount(CurrencyCode.PLN.id)
            }
}
