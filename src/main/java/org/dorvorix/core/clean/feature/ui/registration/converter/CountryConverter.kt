/*
 * Converts country domain models to presentation models, and presentation models to the older core
 * Country model. It can also narrow a presentation list to a given set of top countries.
 */
package org.dorvorix.core.clean.feature.ui.registration.converter

import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.core.clean.feature.sdk.country.domain.model.TopCountry
import org.dorvorix.core.clean.feature.ui.registration.model.CountryPresentation

fun List<Country>.toPresentationList() = this.map {
    it.toPresentation()
}

/**
 * The result follows the order of the top-country list, not this list. A top country with no
 * matching id is dropped, and if ids repeat here the first match wins.
 */
fun List<CountryPresentation>.filter(list: List<TopCountry>) = list.mapNotNull { topCountry ->
    this.find { it.id == topCountry.id }
}


private fun Country.toPresentation() =
    CountryPresentation(id, code, name, defaultCurrencyId, residential, mailing, fddSuitable)

fun List<CountryPresentation>.toOldCountries() = this.map { it.toOldCountry() }
private fun CountryPresentation.toOldCountry() = org.dorvorix.core.model.Country(name).also {
    it.id = this.id
    it.code = this.code
    it.name = this.name
    it.defaultCurrencyId = this.defaultCurrencyId
    it.forResidence = this.residential
    it.forMail = this.mailing
    it.canHaveFDD = this.fddSuitable
}
