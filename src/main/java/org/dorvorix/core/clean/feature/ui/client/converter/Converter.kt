/*
 * Maps the core model Language onto the SDK domain Language and onto the UI LanguagePresentation
 * by copying id, name and code unchanged.
 */
package org.dorvorix.core.clean.feature.ui.client.converter

import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation

fun org.dorvorix.core.model.Language.toLanguage(): Language {
  return Language(id = this.id, name = this.name, code = this.code)
}

fun org.dorvorix.core.model.Language.toLanguagePresentation(): LanguagePresentation {
  return LanguagePresentation(id = this.id, name = this.name, code = this.code)
}
