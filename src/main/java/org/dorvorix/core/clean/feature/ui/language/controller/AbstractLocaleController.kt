/*
 * Base for the locale controllers. init registers a resume hook that restarts an activity whose
 * language differs from the stored application language, and a component hook that keeps
 * systemLocale in step with the device configuration. Subclasses map a LanguagePresentation to a
 * Locale through getLocale.
 */
package org.dorvorix.core.clean.feature.ui.language.controller

import android.app.Application
import java.util.Locale
import org.dorvorix.core.clean.feature.ui.language.callbacks.ActivityLocaleLifecycleCallbacks
import org.dorvorix.core.clean.feature.ui.language.callbacks.ConfigurationComponentCallbacks
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation

abstract class AbstractLocaleController(
    private val languageMemoryStorage: LanguageMemoryStorage,
    protected val localeConfiguration: LocaleConfiguration
) : LocaleController {

    companion object {
        /**
         * Read once, when the companion is first loaded, and used as the starting systemLocale for
         * every instance.
         */
        private val initialSystemLocale: Locale = Locale.getDefault()
    }

    private var systemLocale: Locale = initialSystemLocale

    private val locales: Map<String, Locale> by lazy {
        // Keyed by three-letter code, so "eng" finds Locale("en"). A code missing from the map
        // falls back to systemLocale in getLocale.
        Locale.getISOLanguages().map { Locale(it) }.associateBy { it.isO3Language }
    }

    protected fun LanguagePresentation.getLocale(): Locale {
        return locales[code] ?: systemLocale
    }

    override val systemLanguageCode: String
        get() = systemLocale.isO3Language

    override fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(
            ActivityLocaleLifecycleCallbacks(languageMemoryStorage::applicationLanguage)
        )
        application.registerComponentCallbacks(
            ConfigurationComponentCallbacks { newConfig ->
                systemLocale = localeConfiguration.getCurrentLocale(newConfig)
            }
        )
    }
}
