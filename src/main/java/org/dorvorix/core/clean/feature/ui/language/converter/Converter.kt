/*
 * Copies id, name and code field by field between the presentation language and the two domain
 * Language classes, including the separate org.dorvorix.core.model type.
 */
package org.dorvorix.core.clean.feature.ui.language.converter

import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation

fun LanguagePresentation.toDomain() = Language(
    id = id,
    name = name,
    code = code
)

fun Language.toPresentation() = LanguagePresentation(
    id = id,
    name = name,
    code = code
)

fun LanguagePresentation.toOldLanguage() = org.dorvorix.core.model.Language(
    name = name,
    code = code,
    id = id
)
