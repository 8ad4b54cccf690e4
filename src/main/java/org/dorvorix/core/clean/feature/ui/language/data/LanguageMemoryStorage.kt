/*
 * Keeps registration and application language choices in memory only; both stay null until
 * assigned.
 */
package org.dorvorix.core.clean.feature.ui.language.data

import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation

class LanguageMemoryStorage {
    var registrationLanguage: LanguagePresentation? = null
    var applicationLanguage: LanguagePresentation? = null
}
