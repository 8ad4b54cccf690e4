/*
 * Use case that asks EPinRepository to refresh its list of cards without an EPin, taking no input
 * and returning the repository's Either untouched.
 */
package org.dorvorix.epin.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.either.Either
import org.dorvorix.epin.data.EPinRepository

/**
 * Update cards without EPin set in domain layer - EPin feature.
 *
 */
class UpdateCardsWithoutEPin constructor(private val ePinRepository: EPinRepository) :
    UseCase<None, None>() {
    override suspend fun run(params: None): Either<Failure<*>, None> =
        ePinRepository.updateUnsetCards()
}
