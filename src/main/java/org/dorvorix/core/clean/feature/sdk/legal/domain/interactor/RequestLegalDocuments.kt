/*
 * Requests the selected legal documents after checking the client's email. Only documents that are
 * both selected and isSingle are kept, and then the client profile is fetched. It returns, in this
 * order of checks, the profile failure, an unverified-email failure, a no-selection failure or the
 * repository's request result.
 */
package org.dorvorix.core.clean.feature.sdk.legal.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.feature.sdk.legal.data.LegalDocsRepository
import org.dorvorix.core.clean.feature.sdk.legal.domain.failure.LegalDocumentsFailure
import org.dorvorix.core.clean.feature.sdk.legal.domain.model.Document
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetClientProfile
import org.dorvorix.either.Either
import org.dorvorix.either.map

/**
 * Request legal documents interactor.
 *
 * @see UseCase
 *
 * @param legalDocsRepository Used to request documents.
 * @param getClientProfile Used to get client profile.
 */
class RequestLegalDocuments(
    private val legalDocsRepository: LegalDocsRepository,
    private val getClientProfile: GetClientProfile
) : UseCase<UseCase.None, List<Document>>() {

    /**
     * @see UseCase.run
     */
    override suspend fun run(params: List<Document>): Either<Failure<*>, None> {
        val requestedDocuments = params.filter { it.isSelected && it.isSingle }

        // A profile failure is passed on unchanged; otherwise only the email verified flag is kept
        // for the checks below.
        return getClientProfile(None).map { it.isEmailVerified }.let { either ->
            when (either) {
                is Either.Left -> Either.Left(either.a)
                is Either.Right -> when {
                    // This is checked before the empty selection, so an unverified client gets
                    // UnverifiedEmail even with nothing selected.
                    not(either.b) -> Either.Left(LegalDocumentsFailure.UnverifiedEmail())
                    requestedDocuments.isEmpty() -> Either.Left(LegalDocumentsFailure.AnyDocumentSelected())
                    else -> legalDocsRepository.requestDocuments(requestedDocuments)
                }
            }
        }
    }
}
