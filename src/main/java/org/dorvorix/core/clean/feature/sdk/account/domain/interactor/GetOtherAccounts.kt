/*
 * Passes its Boolean parameter straight to the repository's getOtherAccounts and returns that
 * result unchanged; the repository decides what the flag selects.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount

class GetOtherAccounts(
    private val accountsRepository: AccountsRepository,
) : UseCase<List<OtherAccount>, Boolean>() {

    override suspend fun run(params: Boolean) = accountsRepository.getOtherAccounts(params)
}
