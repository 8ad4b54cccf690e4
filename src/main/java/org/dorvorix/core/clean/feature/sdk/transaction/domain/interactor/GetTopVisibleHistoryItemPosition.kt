/*
 * Finds the index of the top visible history item in the full list from GetAccountsHistory, with
 * the banner and tiles counted. The item comes from the repository, or from
 * AccountHistoryItem.Empty if that read fails, and is matched with isTheSameWith.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryRepository
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.AccountHistoryItem
import org.dorvorix.either.Either
import org.dorvorix.either.map

internal class GetTopVisibleHistoryItemPosition(
    private val accountId: Long,
    private val historyRepository: AccountsHistoryRepository,
    private val getAccountsHistory: GetAccountsHistory
) : UseCase<Int, None>() {

    override
    suspend fun run(params: None) =
        getAccountsHistory.invoke(None).map {
            val historyItem =
                when (val topVisibleResult = historyRepository.getTopVisibleHistoryItem(accountId)) {
                    is Either.Left -> AccountHistoryItem.Empty
                    is Either.Right -> topVisibleResult.b
                }

            // indexOfFirst yields -1 when nothing matches; takeIf turns that into null, so the
            // result falls back to 0, the top of the list.
            it.indexOfFirst { item -> item.isTheSameWith(historyItem) }
                .takeIf { itemPosition -> itemPosition != -1 } ?: 0
        }
}
