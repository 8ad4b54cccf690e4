/*
 * Applies the chosen language by deriving a new configuration context instead of changing existing
 * resources, so updateResources does nothing here. createConfigurationContext always sets the JVM
 * default locale first.
 */
package org.dorvorix.core.clean.feature.ui.language.controller

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation

class DefaultLocaleController(
    languageMemoryStorage: LanguageMemoryStorage,
    localeConfiguration: LocaleConfiguration
) : AbstractLocaleController(languageMemoryStorage, localeConfiguration) {

    override fun updateResources(context: Context, language: LanguagePresentation) {}

    override fun createConfigurationContext(
        context: Context, language: LanguagePresentation
    ): Context {
        val locale = language.getLocale()

        Locale.setDefault(locale)

        val resources = context.resources
        // Only the ISO-3 language is compared, so the country is ignored: a current en-US and a
        // target en count as the same, and the context is returned as it is.
        if (localeConfiguration.getCurrentLocale(resources.configuration)
                .isO3Language == locale.isO3Language
        ) {
            return context //nothing to change at application configuration
        }

        val configuration = Configuration(resources.configuration)

        localeConfiguration.updateLocale(configuration, locale)

        return context.createConfigurationContext(configuration)
    }

}
