/*
 * Holds one selectable document entry; the type "All" marks the entry that isn't single.
 */
package org.dorvorix.core.clean.feature.sdk.legal.domain.model

data class Document(
    val type: String,
    val name: String,
    val isSelected: Boolean
) {
    val isSingle: Boolean = type != DOCUMENT_TYPE_ALL

    companion object {
        const val DOCUMENT_TYPE_ALL = "All"
    }
}
