/*
 * Reads and writes the locale through the configuration's locale list, and treats its first entry
 * as the current locale.
 */
package org.dorvorix.core.clean.feature.ui.language.controller

import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

//need for android version 7.0 and greater
class LocaleListConfiguration : LocaleConfiguration {

    override fun updateLocale(configuration: Configuration, locale: Locale) {
        configuration.setLocales(
            LocaleList(*linkedSetOf(locale).apply {
                val defaultLocales = LocaleList.getDefault()
                addAll(List(defaultLocales.size()) { defaultLocales.get(it) })
            }.toTypedArray())
        )
    }

    override fun getCurrentLocale(configuration: Configuration): Locale =
        configuration.locales.get(0)

}
