/*
 * Loads the available countries with the same language fallback and countries hash as
 * GetCountries, but keeps only those whose mailing flag is set. Unlike GetCountries it leaves
 * CountryManager and the Country fields untouched.
 */
package org.dorvorix.core.clean.feature.sdk.country.domain.interactor

import androidx.core.util.Supplier
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.country.data.CountriesRepository
import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetAppLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.either.Either
import org.dorvorix.either.map

class GetMailingCountries(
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

        // The filter keeps the repository's order. If no country has mailing set, the result is an
        // empty Right, not a failure. A repository failure passes through unchanged because map
        // only touches the Right side.
        return repository.getAvailableCountries(languageId, appConfigSupplier.get().storage.countriesHash)
            .map { it.filter { country -> country.mailing } }
    }

}
