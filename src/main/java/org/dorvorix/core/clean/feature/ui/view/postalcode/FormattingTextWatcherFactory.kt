/*
 * Picks the postal-code text watcher for a selected country by its code: "PL" gets the Polish
 * watcher, and every other code, unknown ones included, gets the default watcher.
 */
package org.dorvorix.core.clean.feature.ui.view.postalcode

import org.dorvorix.core.clean.feature.ui.view.country.model.CountryPresentation
import org.dorvorix.core.clean.feature.ui.view.postalcode.formatter.DefaultFormattingTextWatcher
import org.dorvorix.core.clean.feature.ui.view.postalcode.formatter.FormattingTextWatcher
import org.dorvorix.core.clean.feature.ui.view.postalcode.formatter.PolandPostCodeTextWatcher

object FormattingTextWatcherFactory {
    fun createFormatter(country: CountryPresentation): FormattingTextWatcher = when (country.code) {
        "PL" -> PolandPostCodeTextWatcher()
        else -> DefaultFormattingTextWatcher()
    }
}
