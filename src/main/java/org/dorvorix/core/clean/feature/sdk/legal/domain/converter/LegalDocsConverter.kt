/*
 * Maps the document type list entity to domain Documents and back, carrying type, name and
 * selection flag by position.
 */
package org.dorvorix.core.clean.feature.sdk.legal.domain.converter

import org.dorvorix.core.clean.feature.sdk.legal.data.entity.DocumentTypeEntity
import org.dorvorix.core.clean.feature.sdk.legal.data.entity.DocumentTypesListEntity
import org.dorvorix.core.clean.feature.sdk.legal.domain.model.Document

fun DocumentTypesListEntity.toDocuments(): List<Document> {
    // A null list gives an empty list, a null type or name becomes empty, and a null selected flag
    // becomes false.
    return documentList.orEmpty().map {
        Document(
            it.type.orEmpty(),
            it.nameForClient.orEmpty(),
            it.selected ?: false
        )
    }
}

fun List<Document>.toDocumentsEntity(): DocumentTypesListEntity {
    return DocumentTypesListEntity(this.map {
        DocumentTypeEntity(
            it.type,
            it.name,
            it.isSelected
        )
    })
}
