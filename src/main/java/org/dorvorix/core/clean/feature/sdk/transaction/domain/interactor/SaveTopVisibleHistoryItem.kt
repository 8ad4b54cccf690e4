/*
 * Saves the given history item as the top visible item of the account fixed at construction. The
 * repository's result, success or failure, is returned unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryRepository
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.AccountHistoryItem
import org.dorvorix.either.Either

class SaveTopVisibleHistoryItem(
    private val accountId: Long,
    private val historyRepository: AccountsHistoryRepository
) : UseCase<UseCase.None, AccountHistoryItem>() {
    override suspend fun run(params: AccountHistoryItem): Either<Failure<*>, UseCase.None> =
        historyRepository.saveTopVisibleHistoryItem(accountId, params)
}
