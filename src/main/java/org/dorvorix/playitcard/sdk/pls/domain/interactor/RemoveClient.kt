/*
 * Withdraws the client by saving all three consent questions as unselected; a successful save maps
 * to ClientRemoved, and a repository failure passes through.
 */
package org.dorvorix.playitcard.sdk.pls.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.map
import org.dorvorix.playitcard.sdk.pls.data.PlsRepository
import org.dorvorix.playitcard.sdk.pls.domain.event.PlsEvent
import org.dorvorix.playitcard.sdk.pls.domain.model.Question

class RemoveClient(private val plsRepository: PlsRepository) : UseCase<PlsEvent.ClientRemoved, UseCase.None>() {
    /**
     * Calls the repository directly, because SaveClientAnswer's mandatory check would reject this
     * all-unselected set.
     */
    override suspend fun run(params: None) = plsRepository.saveClientAnswer(
        setOf(
            // Every answer is saved as not agreed
            Question("MC_PLS_TNC", false),
            Question("MC_PLS_STATS", false),
            Question("MC_PLS_MARKETING", false)
        )
    )
            .map { PlsEvent.ClientRemoved }
}
