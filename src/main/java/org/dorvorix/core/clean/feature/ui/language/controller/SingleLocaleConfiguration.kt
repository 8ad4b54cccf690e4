/*
 * Reads and writes the configuration's single locale field directly, as the alternative to the
 * locale-list implementation.
 */
package org.dorvorix.core.clean.feature.ui.language.controller

import android.content.res.Configuration
import java.util.Locale

class SingleLocaleConfiguration : LocaleConfiguration {

    override fun updateLocale(configuration: Configuration, locale: Locale) {
        configuration.locale = locale
    }

    override fun getCurrentLocale(configuration: Configuration): Locale = configuration.locale

}
