/*
 * Loads the details of one transaction: run passes the id and typeId held in TransactionIds to the
 * repository and returns its result as is, without using params.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryRepository
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TransactionIds

internal class GetTransactionDetails(private val transactionsRepository: AccountsHistoryRepository,
                                     private val transactionIds: TransactionIds) : UseCase<Details, None>() {

    override
    /**
     * Both ids are fixed at construction, so an instance always asks for the same transaction.
     */
    suspend fun run(params: None) =
        transactionsRepository.getTransactionDetails(transactionIds.id, transactionIds.typeId)
}
