/*
 * Fetches the PLS question list straight from the repository, takes no parameters and returns the
 * repository's Either unchanged.
 */
package org.dorvorix.playitcard.sdk.pls.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.playitcard.sdk.pls.data.PlsRepository
import org.dorvorix.playitcard.sdk.pls.domain.model.Question

class GetPlsQuestions(private val plsRepository: PlsRepository) : UseCase<List<Question>, UseCase.None>() {

    override suspend fun run(params: None) = plsRepository.getPlsQuestions()
}
