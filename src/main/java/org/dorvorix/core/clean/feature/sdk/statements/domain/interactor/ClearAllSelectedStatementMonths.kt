package org.dorvorix.core.clean.feature.sdk.statements.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.statements.data.StatementsRepository
import org.dorvorix.either.Either

internal class ClearAllSelectedStatementMonths(
    private val statementsRepository: StatementsRepository
) : UseCase<UseCase.None, UseCase.None>() {

    /**
     * A failed read is returned as the failure and nothing is saved. Otherwise the result of
     * saveMonths is returned.
     */
    override suspend fun run(params: None): Either<Failure<*>, None> =
        statementsRepository.getMonths()
            .getOrReturn()
            .map { model ->
                model.copy(isSelected = false)
            }
            .run(statementsRepository::saveMonths)
}
