/*
 * Toggles selection in a document list while keeping the "All" entry in step. Type "All" sets
 * every entry, All included, to the negation of isSelected; any other type flips the matching
 * entries and recomputes All. Each call returns a new list, always as Right.
 */
package org.dorvorix.core.clean.feature.sdk.legal.domain.interactor

import kotlinx.coroutines.Dispatchers
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.feature.sdk.legal.domain.model.Document
import org.dorvorix.either.Either

/**
 * Select legal document interactor.
 * Implements [UseCase].
 */
class SelectDocument : UseCase<List<Document>, SelectDocument.Params>(Dispatchers.Default) {

    /**
     * @see UseCase.run
     */
    override suspend fun run(params: Params): Either<Failure<*>, List<Document>> =
        when (params.type) {
            "All" -> selectAll(params.documents, params.isSelected)
            else -> select(params.documents, params.type, params.isSelected)
        }.let { Either.Right(it) }

    private fun selectAll(documents: List<Document>, isSelected: Boolean): List<Document> =
        documents.mapTo(mutableListOf()) { it.copy(isSelected = not(isSelected)) }

    private fun select(
        documents: List<Document>,
        type: String,
        isSelected: Boolean
    ): List<Document> {
        val selectedCount = documents.count { it.isSelected && it.isSingle }
        // All becomes selected only when the toggled document is being selected and every other
        // counted one already is. For example, with All plus three documents (size 4) and two
        // counted as selected, tapping an unselected one gives 2 == 4 - 1 - 1, so All turns on;
        // unselecting any document turns All off.
        val isAllDocumentSelected =
            selectedCount == (documents.size - TYPE_ALL_DOCUMENT - THIS_DOCUMENT) && not(
                isSelected
            )

        return documents.mapTo(mutableListOf()) {
            when (it.type) {
                "All" -> it.copy(isSelected = isAllDocumentSelected)
                type -> it.copy(isSelected = not(isSelected))
                else -> it
            }
        }
    }

    suspend fun invoke(
        documents: List<Document>,
        type: String,
        isSelected: Boolean
    ): Either<Failure<*>, List<Document>> = invoke(Params(documents, type, isSelected))

    /**
     * The parameters for the select legal document interactor.
     *
     * @param documents The documents.
     * @param type The document type.
     * @param isSelected True if document is selected.
     */
    class Params(
        val documents: List<Document>,
        val type: String,
        val isSelected: Boolean
    )

    /**
     * One is for the All entry and one is for the document being toggled.
     */
    companion object {
        private const val TYPE_ALL_DOCUMENT = 1
        private const val THIS_DOCUMENT = 1
    }
}
