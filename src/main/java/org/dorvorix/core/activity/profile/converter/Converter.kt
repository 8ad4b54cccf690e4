/*
 * Turns clean-SDK language domain models into the older Language model, either singly or for a
 * whole list.
 */
package org.dorvorix.core.activity.profile.converter

import org.dorvorix.core.model.Language
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language as LanguageModel

fun LanguageModel.toOldLanguage() = Language(name, code, id)

fun List<LanguageModel>.toOldLanguages() = map { it.toOldLanguage() }
