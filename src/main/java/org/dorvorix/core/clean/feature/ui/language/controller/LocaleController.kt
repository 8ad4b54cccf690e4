/*
 * Sets out how the app language is applied: init registers app-wide hooks, updateResources changes
 * a context in place, and createConfigurationContext derives a new context.
 */
package org.dorvorix.core.clean.feature.ui.language.controller

import android.app.Application
import android.content.Context
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation

interface LocaleController {

    val systemLanguageCode: String

    fun init(application: Application)

    fun updateResources(context: Context, language: LanguagePresentation)

    fun createConfigurationContext(
        context: Context, language: LanguagePresentation
    ): Context

}
