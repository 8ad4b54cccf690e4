/*
 * Sends a statements request for the months the user has selected, passing the Long parameter
 * along, but only after the client profile reports a verified email. A profile failure or
 * UnverifiedEmail ends the call before any months are read. If no month is selected, the result is
 * EmptyPeriod. After the request succeeds, every month is saved as unselected.
 */
package org.dorvorix.core.clean.feature.sdk.statements.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetClientProfile
import org.dorvorix.core.clean.feature.sdk.statements.data.StatementsRepository
import org.dorvorix.core.clean.feature.sdk.statements.domain.failure.StatementsFailure
import org.dorvorix.either.Either
import org.dorvorix.either.map

internal class SendStatementsRequest(
    private val statementsRepository: StatementsRepository,
    private val getClientProfile: GetClientProfile
) : UseCase<UseCase.None, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, None> {
        val verified = getClientProfile(None).map { it.isEmailVerified }
        verified.fold(
            { return Either.Left(it) },
            {
                if (not(it)) {
                    return Either.Left(StatementsFailure.UnverifiedEmail())
                }
            }
        )

        // A failed read becomes an empty list, so the caller sees EmptyPeriod instead of the read
        // failure.
        val months = statementsRepository.getMonths().fold({ emptyList() }, { it })
        return months.filter { month -> month.isSelected }
            .takeIf { it.isNotEmpty() }
            ?.let { selectedMonths ->
                statementsRepository.requestStatements(selectedMonths, params).map { result ->
                    // Reset the selection once the request has been accepted
                    statementsRepository.saveMonths(months.map { model -> model.copy(isSelected = false) })
                    // The result of saveMonths is ignored, so the request's result is returned
                    // even if clearing the selection fails.
                    result
                }
            }
            ?: Either.Left(StatementsFailure.EmptyPeriod())
    }
}
