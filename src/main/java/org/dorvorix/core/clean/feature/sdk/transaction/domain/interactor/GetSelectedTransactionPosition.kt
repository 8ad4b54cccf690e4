/*
 * Finds where the top visible history item sits among the transactions alone, so the banner and
 * tiles are not counted. It first runs GetAccountsHistory, then reads the top visible item from
 * the repository and matches it with isTheSameWith; if nothing matches, the result is 0.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryRepository
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.AccountHistoryItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TransactionItem
import org.dorvorix.either.Either
import org.dorvorix.either.map

internal class GetSelectedTransactionPosition(
    private val accountId: Long,
    private val historyRepository: AccountsHistoryRepository,
    private val getAccountsHistory: GetAccountsHistory
) : UseCase<Int, None>() {

    override
    suspend fun run(params: None) =
        getAccountsHistory.invoke(None).map {
            // A failed read falls back to AccountHistoryItem.Empty. For banner, tile, tx1, tx2
            // with tx2 on top, this gives 1, while GetTopVisibleHistoryItemPosition gives 3.
            val historyItem =
                when (val topVisibleResult = historyRepository.getTopVisibleHistoryItem(accountId)) {
                    is Either.Left -> AccountHistoryItem.Empty
                    is Either.Right -> topVisibleResult.b
                }

            // Position among transactions only; falls back to the first one
            it.filterIsInstance<TransactionItem>()
                .indexOfFirst { item -> item.isTheSameWith(historyItem) }
                .takeIf { itemPosition -> itemPosition != -1 } ?: 0
        }
}
