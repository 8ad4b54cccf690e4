/*
 * Passes an account id and a new name to the repository's renameOtherAccount and returns its
 * result unchanged, doing no other work.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository

class RenameOtherAccount(
    private val accountsRepository: AccountsRepository
) : UseCase<UseCase.None, RenameOtherAccount.Params>() {

    override suspend fun run(params: Params) =
        accountsRepository.renameOtherAccount(params.accountId, params.accountName)

    data class Params(val accountId: Long, val accountName: String)
}
