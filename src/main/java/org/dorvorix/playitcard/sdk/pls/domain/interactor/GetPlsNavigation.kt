/*
 * Turns the repository's navigation record into a screen event by its flow string: SHOW_CHECKBOXES
 * becomes TermsAndConditions, and the message or URL flows wrap the record's text. A repository
 * failure passes through flatMap untouched.
 */
package org.dorvorix.playitcard.sdk.pls.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.Either
import org.dorvorix.either.flatMap
import org.dorvorix.playitcard.sdk.pls.data.PlsRepository
import org.dorvorix.playitcard.sdk.pls.domain.event.PlsEvent

class GetPlsNavigation(private val plsRepository: PlsRepository) : UseCase<PlsEvent<*>, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, PlsEvent<*>> {
        // Any other flow string, including a different letter case, yields UnexpectedError
        // carrying the whole record.
        return plsRepository.getPlsNavigation().flatMap { plsNavigation ->
            when (plsNavigation.flow) {
                "SHOW_CHECKBOXES" -> Either.Right(PlsEvent.TermsAndConditions)
                "SHOW_MESSAGE" -> Either.Right(PlsEvent.Message(plsNavigation.message))
                "GOTO_PLS" -> Either.Right(PlsEvent.PlsUrl(plsNavigation.url))
                else -> Either.Left(Failure.UnexpectedError(plsNavigation))
            }
        }
    }
}
