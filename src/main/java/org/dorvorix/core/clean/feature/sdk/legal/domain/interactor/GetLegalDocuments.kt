package org.dorvorix.core.clean.feature.sdk.legal.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.legal.data.LegalDocsRepository
import org.dorvorix.core.clean.feature.sdk.legal.domain.model.Document
import org.dorvorix.either.Either
import org.dorvorix.either.map

/**
 * Get legal documents interactor.
 * Implements [UseCase].
 *
 * @param legalDocsRepository Used to get documents.
 */
class GetLegalDocuments(private val legalDocsRepository: LegalDocsRepository) :
    UseCase<List<Document>, UseCase.None>() {

    /**
     * @see UseCase.run
     */
    override suspend fun run(params: None): Either<Failure<*>, List<Document>> =
        legalDocsRepository.getDocuments().map { documents ->
            // A non-empty list is prefixed with the "All" entry
            if (documents.isNotEmpty()) {
                // "All" is the type SelectDocument matches to toggle every entry. Its name stays
                // empty.
                listOf(
                    Document(
                        type = "All",
                        name = String.empty(),
                        isSelected = false
                    )
                ) + documents
            } else {
                // An empty list gets no "All" entry, so there is nothing to select.
                documents
            }
        }
}
