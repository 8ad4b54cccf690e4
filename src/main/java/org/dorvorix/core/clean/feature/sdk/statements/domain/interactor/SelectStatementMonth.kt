/*
 * Flips the selection flag of one month and saves that month through the repository. The second
 * invoke builds the Month from plain numbers before running the use case.
 */
package org.dorvorix.core.clean.feature.sdk.statements.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.feature.sdk.statements.data.StatementsRepository
import org.dorvorix.core.clean.feature.sdk.statements.domain.model.Month
import org.dorvorix.either.Either

internal class SelectStatementMonth(
    private val statementsRepository: StatementsRepository
) : UseCase<UseCase.None, Month>() {

    /**
     * The given isSelected is the current state, so a month passed as selected is saved as
     * unselected, and the reverse.
     */
    override suspend fun run(params: Month): Either<Failure<*>, None> = params
        .copy(isSelected = not(params.isSelected))
        .run(statementsRepository::saveMonth)

    suspend operator fun invoke(month: Int, year: Int, isSelected: Boolean): Either<Failure<*>, None> =
        invoke(Month(month, year, isSelected))
}
