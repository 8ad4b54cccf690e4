/*
 * Saves only the marketing answer, with the given flag as its selection and no mandatory check,
 * and returns the repository's None result as is.
 */
package org.dorvorix.playitcard.sdk.pls.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.playitcard.sdk.pls.data.PlsRepository
import org.dorvorix.playitcard.sdk.pls.domain.model.Question

class SaveMarketingClientAnswer(private val plsRepository: PlsRepository) :
    UseCase<UseCase.None, Boolean>() {

    override suspend fun run(params: Boolean) =
        plsRepository.saveClientAnswer(setOf(Question("MC_PLS_MARKETING", params)))
}
