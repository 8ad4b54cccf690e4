/*
 * Use case that fetches the full consent list, taking no input (None).
 */
package org.dorvorix.core.clean.feature.sdk.consents.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.consents.data.ConsentsRepository
import org.dorvorix.core.clean.feature.sdk.consents.domain.model.Consent

class GetConsents(
    private val consentsRepository: ConsentsRepository
) : UseCase<List<Consent>, UseCase.None>() {

    /**
     * Delegates straight to ConsentsRepository.getConsents and passes its Either result through
     * unchanged.
     */
    override suspend fun run(params: None) = consentsRepository.getConsents()
}
