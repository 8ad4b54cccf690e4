/*
 * Use case that hands out a stream of the cards without an EPin, where each emission carries its
 * own success or failure.
 */
package org.dorvorix.epin.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.either.Either
import org.dorvorix.either.success
import org.dorvorix.epin.data.EPinRepository
import org.dorvorix.epin.domain.model.Card

/**
 * Fetch [Flow] of cards without EPin set - EPin feature.
 *
 */
class ObserveCardsWithoutEPin constructor(private val ePinRepository: EPinRepository) :
    UseCase<Flow<Either<Failure<*>, List<Card>>>, None>() {

    /**
     * The outer result is always success, so errors travel inside the flow's items; flowOn runs
     * the upstream work in the context that run was called in.
     */
    override suspend fun run(params: None): Either<Failure<*>, Flow<Either<Failure<*>, List<Card>>>> =
        success(ePinRepository.observeUnsetCards().flowOn(coroutineContext))
}
