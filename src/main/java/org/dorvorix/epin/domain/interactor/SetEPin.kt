/*
 * Use case that stores an EPin for one card, deletes that card in the repository and then
 * refreshes the unset cards.
 */
package org.dorvorix.epin.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.either.flatMap
import org.dorvorix.epin.data.EPinRepository
import org.dorvorix.epin.domain.model.EPin

/**
 * Set card EPin in domain layer - EPin feature.
 *
 */
class SetEPin constructor(private val ePinRepository: EPinRepository) : UseCase<None, EPin>() {

    /**
     * The three repository calls are chained with flatMap in a fixed order: set the pin, delete
     * the card, then refresh.
     */
    override suspend fun run(params: EPin) = ePinRepository.setEPin(params.cardId, params.pin)
        .flatMap {
            ePinRepository.deleteCard(params.cardId)
        }.flatMap {
            ePinRepository.updateUnsetCards()
        }

    /**
     * Builds an EPin from the raw id and pin and passes it to the base invoke.
     */
    suspend operator fun invoke(cardId: Long, pin: String) = invoke(EPin(cardId, pin))
}
