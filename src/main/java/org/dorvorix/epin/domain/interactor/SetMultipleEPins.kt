/*
 * Use case that stores EPins for a batch of cards one at a time, setting each pin and then
 * deleting that card, and refreshes the unset cards once after the whole batch.
 */
package org.dorvorix.epin.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success
import org.dorvorix.epin.data.EPinRepository
import org.dorvorix.epin.domain.model.EPin
import kotlin.Pair

/**
 * Set multiple cards EPin - EPin feature.
 *
 */
class SetMultipleEPins constructor(private val ePinRepository: EPinRepository) : UseCase<None, List<EPin>>() {

    override suspend fun run(params: List<EPin>): Either<Failure<*>, None> {
        // An empty batch succeeds at once, so no refresh runs.
        if (params.isEmpty()) return success(None)
        for (ePin in params) {
            // The first Left from setEPin or deleteCard is returned at once, which stops the batch
            // and skips the refresh. Cards handled earlier keep their pins: with three pins where
            // the second set fails, only the first card is set and deleted.
            when (val setResult = ePinRepository.setEPin(ePin.cardId, ePin.pin)) {
                is Either.Left -> return failure(setResult.a)
                is Either.Right -> setResult.b
            }
            when (val deleteResult = ePinRepository.deleteCard(ePin.cardId)) {
                is Either.Left -> return failure(deleteResult.a)
                is Either.Right -> deleteResult.b
            }
        }
        return ePinRepository.updateUnsetCards()
    }

    /**
     * In each pair, first becomes cardId and second becomes pin.
     */
    suspend operator fun invoke(cards: Array<Pair<Long, String>>) =
        invoke(cards.map { EPin(it.first, it.second) })
}
