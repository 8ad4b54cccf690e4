/*
 * Closes another account, identified by the Long parameter, through AccountsRepository.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.either.Either

class CloseOtherAccount(
    private val accountsRepository: AccountsRepository
) : UseCase<None, Long>() {

    /**
     * Unlike CloseAccount, no secret answer is sent: only the id goes to closeOtherAccount, and
     * its Either result is passed straight back.
     */
    override suspend fun run(params: Long): Either<Failure<*>, None> =
        accountsRepository.closeOtherAccount(params)
}
