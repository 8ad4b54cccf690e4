/*
 * Use case that persists the user's consent choices by handing the given list to
 * ConsentsRepository.saveConsentsAgreement and returning that call's result, which carries None on
 * success.
 */
package org.dorvorix.core.clean.feature.sdk.consents.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.consents.data.ConsentsRepository
import org.dorvorix.core.clean.feature.sdk.consents.domain.model.Consent

class SaveConsentsAgreement(
    private val consentsRepository: ConsentsRepository
) : UseCase<None, List<Consent>>() {

    override suspend fun run(params: List<Consent>) =
        consentsRepository.saveConsentsAgreement(params)
}
