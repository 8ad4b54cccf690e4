/*
 * Gives the resources' primary locale, from the locale list on API 24 and above, else the single
 * locale field.
 */
@file:JvmName("ResourcesKt")

package org.dorvorix.core.clean.feature.ui.language.extension

import android.content.res.Resources
import java.util.Locale

public val Resources.currentLocale: Locale
    get() = with(configuration) {
        if (isAtLeastSdkVersion(24)) {
            locales[0]
        } else {
            this.locale
        }
    }
