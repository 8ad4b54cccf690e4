/*
 * Saves the client's answers only when every mandatory type ID is among the selected questions;
 * otherwise it returns MandatoryTncNotAgreed without calling the repository.
 */
package org.dorvorix.playitcard.sdk.pls.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.Either
import org.dorvorix.either.map
import org.dorvorix.playitcard.sdk.pls.data.PlsRepository
import org.dorvorix.playitcard.sdk.pls.domain.event.PlsEvent
import org.dorvorix.playitcard.sdk.pls.domain.failure.PlsFailure
import org.dorvorix.playitcard.sdk.pls.domain.model.Question

class SaveClientAnswer(private val plsRepository: PlsRepository) :
    UseCase<PlsEvent.ClientsAnswerSaved, Set<Question>>() {

    override suspend fun run(params: Set<Question>): Either<Failure<*>, PlsEvent.ClientsAnswerSaved> {
        val selected = params.filter { it.isSelected }
        val typeIds = selected.map { it.typeId }

        // Example: selecting MC_PLS_TNC and MC_PLS_MARKETING but not MC_PLS_STATS leaves
        // MC_PLS_STATS missing, so the save is refused; extra or duplicate selections do not
        // matter.
        if (typeIds.containsAll(mandatory)) {
            // The full set goes to the repository, including the unselected questions.
            return plsRepository.saveClientAnswer(params).map { PlsEvent.ClientsAnswerSaved }
        } else {
            return Either.Left(PlsFailure.MandatoryTncNotAgreed)
        }
    }

    companion object {
        private val mandatory = listOf(
            "MC_PLS_TNC",
            "MC_PLS_STATS"
        )
    }
}
