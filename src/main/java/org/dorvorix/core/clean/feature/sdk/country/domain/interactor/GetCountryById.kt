/*
 * Finds one country by its numeric id by running GetCountries, so every lookup also repeats that
 * use case's repository call and CountryManager update.
 */
package org.dorvorix.core.clean.feature.sdk.country.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.country.domain.failure.CountriesFailure
import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

class GetCountryById(
        private val getCountries: GetCountries
) : UseCase<Country, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, Country> {
        // Any GetCountries failure becomes EmptyList and loses its original cause. A list with no
        // matching id, including an empty list, yields UnknownCountry. With duplicate ids the
        // first in list order wins.
        return when (val result = getCountries(None)) {
            is Either.Left -> failure(CountriesFailure.EmptyList())
            is Either.Right -> result.b
                    .firstOrNull { it.id == params }
                    ?.let { success(it) }
                    ?: failure(CountriesFailure.UnknownCountry())
        }
    }

}
