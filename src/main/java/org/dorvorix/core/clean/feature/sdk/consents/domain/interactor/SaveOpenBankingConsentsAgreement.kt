/*
 * Use case with the same input and output types as SaveConsentsAgreement, for open-banking
 * consents. run returns Either.Right(None) at once, so it reports success whatever list is passed.
 */
package org.dorvorix.core.clean.feature.sdk.consents.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.consents.data.ConsentsRepository
import org.dorvorix.core.clean.feature.sdk.consents.domain.model.Consent
import org.dorvorix.either.Either

class SaveOpenBankingConsentsAgreement(
    private val consentsRepository: ConsentsRepository
) : UseCase<None, List<Consent>>() {

    override suspend fun run(params: List<Consent>): Either<Failure<*>, None> =
        Either.Right(None)
}
