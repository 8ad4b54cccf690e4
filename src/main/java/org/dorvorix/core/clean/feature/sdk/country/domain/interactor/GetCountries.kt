/*
 * Loads the available countries for the app's language and the countries hash in the app config's
 * storage. On success it copies them into the CountryManager singleton and into the Country.GB, HU
 * and PL fields, then returns the list. A repository failure passes through untouched and skips
 * those side effects.
 */
package org.dorvorix.core.clean.feature.sdk.country.domain.interactor

import androidx.core.util.Supplier
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.country.data.CountriesRepository
import org.dorvorix.core.clean.feature.sdk.country.domain.converter.toOldCountries
import org.dorvorix.core.clean.feature.sdk.country.domain.converter.toOldCountry
import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetAppLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.managers.CountryManager
import org.dorvorix.either.Either
import org.dorvorix.either.map

class GetCountries(
        private val repository: CountriesRepository,
        private val appConfigSupplier: Supplier<AppConfig>,
        private val getAppLanguage: GetAppLanguage
) : UseCase<List<Country>, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, List<Country>> {
        // Fall back to the default language when the app language can't be read
        val languageId = when (val language = getAppLanguage(None).map { it.id }) {
            is Either.Left -> Language.DEFAULT.id
            is Either.Right -> language.b
        }

        // The config is read from the supplier on every run, so a changed countriesHash is used on
        // the next call.
        return repository.getAvailableCountries(languageId, appConfigSupplier.get().storage.countriesHash)
                .map {
                    // This runs only on a Right result, because map skips Left, and the same holds
                    // for the assignments below.
                    CountryManager.getInstance().storeModelObjects(it.toOldCountries())

                    // Codes are matched exactly, case included. Any other code is ignored, and if
                    // a code appears twice the later entry overwrites the earlier one.
                    it.forEach { country ->
                        when (country.code) {
                            "GB" -> Country.GB = country.toOldCountry()
                            "HU" -> Country.HU = country.toOldCountry()
                            "PL" -> Country.PL = country.toOldCountry()
                        }
                    }

                    // The repository's list is returned unchanged; the conversions above only feed
                    // the side effects.
                    return@map it
                }
    }

}
