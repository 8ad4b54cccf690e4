package org.dorvorix.core.clean.feature.sdk.statements.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.statements.data.StatementsRepository
import org.dorvorix.either.Either

internal class ClearAllSelectedStatementMonths(
    private val statementsRepository: StatementsRepository
) : UseCase<UseCase.None, UseCase.None>() {

    /**
     * A failed read is treated as an empty list, so saveMonths still runs. Its result is returned,
     * and the read failure is dropped.
     */
    override suspend fun run(params: None): Either<Failure<*>, None> =
        statementsRepository.getMonths()
            .fold({ emptyList() }, { it })
            .map { model ->
                model.copy(isSelected = false)
            }
            .run(statementsRepository::saveMonths)
}
