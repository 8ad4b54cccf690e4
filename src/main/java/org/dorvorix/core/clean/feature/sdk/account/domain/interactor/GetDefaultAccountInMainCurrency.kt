/*
 * Finds the default account in the main account's currency: GetMainAccount runs first, and through
 * ifNotFailure its account's currency id becomes the parameter for GetDefaultAccount, whose result
 * is returned.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.extension.suspend.ifNotFailure
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.Either

class GetDefaultAccountInMainCurrency(
    private val getMainAccount: GetMainAccount,
    private val getDefaultAccount: GetDefaultAccount
) : UseCase<Account, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, Account> =
        getMainAccount(None).ifNotFailure { account ->
            getDefaultAccount(account.currency.id)
        }
}
