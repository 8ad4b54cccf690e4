/*
 * Checks a country id against the list that GetMailingCountries returns.
 */
package org.dorvorix.core.clean.feature.sdk.country.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.either.Either
import org.dorvorix.either.flatMapLeft
import org.dorvorix.either.map

/**
 * IsCountryMailing
 * Returns true if countryId is mailing
 *
 * IN: Long (country ID)
 * OUT: Boolean
 */
class IsCountryMailing(
  private val getMailingCountries: GetMailingCountries
) : UseCase<Boolean, Long>() {

  /**
   * A failed lookup becomes an empty list, so the result is always Right: for example, id 5 gives
   * false when loading fails.
   */
  override suspend fun run(params: Long) =
    getMailingCountries(None).flatMapLeft { Either.Right(listOf<Country>()) }.map { countries ->
      countries.any { it.id == params }
    }

}
