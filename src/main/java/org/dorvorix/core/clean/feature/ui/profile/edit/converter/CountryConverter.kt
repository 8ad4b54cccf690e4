/*
 * Maps domain countries to presentation values, and presentation values back to the
 * org.dorvorix.core.model Country type.
 */
package org.dorvorix.core.clean.feature.ui.profile.edit.converter

import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.core.clean.feature.ui.profile.edit.model.CountryPresentation

/* Domain to Presentation */

internal fun List<Country>.toPresentationList() = map { it.toPresentation() }

private fun Country.toPresentation() = CountryPresentation(id, code, name)
/* Presentation  to Models */

internal fun List<CountryPresentation>.toOldCountries() = map {
    it.toOldCountry()
}

private fun CountryPresentation.toOldCountry() =
    org.dorvorix.core.model.Country(name).also {
        it.id = this.id
        it.code = this.code
    }
