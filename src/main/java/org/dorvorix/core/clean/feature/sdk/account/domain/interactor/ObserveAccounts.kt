/*
 * Passes the repository's observed account list straight through as this use case's result, taking
 * no parameters.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import androidx.lifecycle.LiveData
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account

class ObserveAccounts(
    private val accountsRepository: AccountsRepository
) : UseCase<LiveData<List<Account>>, UseCase.None>() {
    /**
     * The repository's Either is returned as is, so a failure reaches the caller unchanged.
     */
    override suspend fun run(params: UseCase.None) = accountsRepository.observeAccounts()
}
