/*
 * Applies the chosen language by rewriting resource configurations in place, on the given context
 * and, when it is a different object, on the application context too. createConfigurationContext
 * returns the context unchanged.
 */
package org.dorvorix.core.clean.feature.ui.language.controller

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation

class ObsoleteLocaleController(
    languageMemoryStorage: LanguageMemoryStorage,
    localeConfiguration: LocaleConfiguration
) : AbstractLocaleController(languageMemoryStorage, localeConfiguration) {

    override fun updateResources(context: Context, language: LanguagePresentation) {
        val locale = language.getLocale()

        updateResources(context, locale)

        val appContext = context.applicationContext
        if (context !== appContext) {
            updateResources(appContext, locale)
        }
    }

    /**
     * Sets the JVM default locale, then stops if the current locale already equals the target.
     * Whole locales are compared, so a current en-US with a target en still rewrites. Otherwise
     * the locale is set on a copy of the configuration, and the copy is pushed into the resources
     * with the current display metrics.
     */
    private fun updateResources(context: Context, locale: Locale) {
        Locale.setDefault(locale)

        val resources = context.resources
        if (localeConfiguration.getCurrentLocale(resources.configuration) == locale) {
            return //nothing to change at application configuration
        }

        val configuration = Configuration(resources.configuration)
        localeConfiguration.updateLocale(configuration, locale)

        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    override fun createConfigurationContext(
        context: Context,
        language: LanguagePresentation
    ): Context =
        context //nothing to change when this locale controller initialized

}
