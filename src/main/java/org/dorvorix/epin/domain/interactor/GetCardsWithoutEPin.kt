/*
 * Use case that reads the cards still lacking an EPin from EPinRepository.getUnsetCards and
 * returns its Either as it comes.
 */
package org.dorvorix.epin.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.either.Either
import org.dorvorix.epin.data.EPinRepository
import org.dorvorix.epin.domain.model.Card

/**
 * Fetch cards without EPin set in domain layer - EPin feature.
 *
 */
class GetCardsWithoutEPin constructor(private val ePinRepository: EPinRepository) :
    UseCase<List<Card>, None>() {
    /**
     * Takes no input; a repository failure reaches the caller as the Left value without being
     * mapped or retried.
     */
    override suspend fun run(params: None): Either<Failure<*>, List<Card>> =
        ePinRepository.getUnsetCards()
}
