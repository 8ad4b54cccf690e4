/*
 * Wire wrapper for the list, and the repository uses EMPTY when a body is missing.
 */
package org.dorvorix.core.clean.feature.sdk.legal.data.entity

class DocumentTypesListEntity(val documentList: List<DocumentTypeEntity>?) {
    companion object {
        val EMPTY = DocumentTypesListEntity(emptyList())
    }
}
