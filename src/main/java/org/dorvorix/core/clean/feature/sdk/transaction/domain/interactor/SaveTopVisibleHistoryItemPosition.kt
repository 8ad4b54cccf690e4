/*
 * Saves, per account, which history item is at the top of the visible list, given its list
 * position as the parameter. The history is loaded first, the position is checked against it, and
 * the chosen item goes to the repository.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryRepository
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.AccountHistoryItem
import org.dorvorix.either.Either
import org.dorvorix.either.flatMap

class SaveTopVisibleHistoryItemPosition(private val accountId: Long,
                                        private val historyRepository: AccountsHistoryRepository,
                                        private val getAccountsHistory: GetAccountsHistory) :
    UseCase<UseCase.None, Int>() {

    override suspend fun run(params: Int): Either<Failure<*>, None> {
        // A failed history load comes back as the Left result, and nothing is saved.
        return getAccountsHistory(None) flatMap { lst ->
            val lastItemPosition: Int = if (params <= 0) {
                -1
            } else {
                params
            }
            // With five items, position 7 fails this check, so Empty is saved.
            val actualPosition: Int = if (lastItemPosition >= 0 && lastItemPosition <= lst.lastIndex) {
                lastItemPosition
            } else {
                -1
            }
            val item: AccountHistoryItem = if (actualPosition >= 0) {
                lst[lastItemPosition]
            } else {
                AccountHistoryItem.Empty
            }
            historyRepository.saveTopVisibleHistoryItem(accountId, item)
        }
    }
}
