/*
 * Reads and writes a Configuration's locale, so the controllers work with either way of storing
 * it.
 */
package org.dorvorix.core.clean.feature.ui.language.controller

import android.content.res.Configuration
import java.util.Locale

interface LocaleConfiguration {

    fun getCurrentLocale(configuration: Configuration): Locale

    fun updateLocale(configuration: Configuration, locale: Locale)

}
