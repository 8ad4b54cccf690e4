/*
 * Clears the cached account history: run hands back the repository's clearCache result unchanged,
 * so a failure there reaches the caller as its Left.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryRepository
import org.dorvorix.either.Either

class ClearTransactionsCache(private val transactionsRepository: AccountsHistoryRepository) :
    UseCase<None, None>() {

    override
    suspend fun run(params: None): Either<Failure<*>, None> {
        return transactionsRepository.clearCache()
    }
}
