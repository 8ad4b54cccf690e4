/*
 * Returns a flow of the month list from the repository, but only after a call to updateMonths
 * succeeds. If that call fails, its failure is returned and the flow is dropped.
 */
package org.dorvorix.core.clean.feature.sdk.statements.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.statements.data.StatementsRepository
import org.dorvorix.core.clean.feature.sdk.statements.domain.model.Month
import org.dorvorix.either.Either
import org.dorvorix.either.map

internal class ObserveAvailableMonthsForStatements(
    private val statementsRepository: StatementsRepository
) : UseCase<Flow<Either<Failure<*>, List<Month>>>, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, Flow<Either<Failure<*>, List<Month>>>> {
        // flowOn makes the upstream of observeMonths run in this use case's coroutine context.
        val listFlow: Flow<Either<Failure<*>, List<Month>>> = statementsRepository.observeMonths()
            .flowOn(coroutineContext)

        // The value of a successful updateMonths is discarded and replaced by the flow.
        return statementsRepository.updateMonths().map { listFlow }
    }
}
