/*
 * Loads the ranked top-country list in the app's current language. GetAppLanguage supplies the
 * language id, falling back to the default on failure, so that lookup never fails this use case.
 * The id and a hash from the current AppConfig storage go to the repository, whose Either result
 * is returned as is.
 */
package org.dorvorix.core.clean.feature.sdk.country.domain.interactor

import androidx.core.util.Supplier
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.country.data.CountriesRepository
import org.dorvorix.core.clean.feature.sdk.country.domain.model.TopCountry
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetAppLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.either.Either
import org.dorvorix.either.map

class GetTopCountries(
  private val repository: CountriesRepository,
  private val appConfigSupplier: Supplier<AppConfig>,
  private val getAppLanguage: GetAppLanguage
) : UseCase<List<TopCountry>, UseCase.None>() {

  override suspend fun run(params: None): Either<Failure<*>, List<TopCountry>> {

    // Falls back to the default language when the app language can't be read
    val languageId =
      when (val result = getAppLanguage(None).map { it.id }) {
        is Either.Left -> Language.DEFAULT.id
        is Either.Right -> result.b
      }

    // The config is read through the supplier on every run, so a changed hash takes effect without
    // rebuilding this use case.
    return repository.getTopCountries(languageId, appConfigSupplier.get().storage.topCountriesHash)

  }

}
