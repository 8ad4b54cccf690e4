/*
 * Converts legal documents field by field between the domain and UI models in both directions, and
 * a null UI list converts to an empty list.
 */
package org.dorvorix.core.clean.feature.ui.legal.converter

import org.dorvorix.core.clean.feature.sdk.legal.domain.model.Document
import org.dorvorix.core.clean.feature.ui.legal.model.DocumentPresentation

fun List<Document>.toDocumentPresentations(): List<DocumentPresentation> =
        map { DocumentPresentation(it.type, it.name, it.isSelected) }

fun List<DocumentPresentation>?.toDocuments(): List<Document> =
        (this ?: emptyList()).map { Document(it.type, it.name, it.isSelected) }
