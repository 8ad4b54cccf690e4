package org.dorvorix.core.clean.feature.sdk.country.domain.failure

import org.dorvorix.base.domain.failure.Failure

/**
 * Список ошибок для фичи Countries
 **/

sealed class CountriesFailure : Failure.FeatureFailure<Unit>(Unit) {

    /**
     * Пустой список для фичи Countries
     **/
    class EmptyList : CountriesFailure()

    /**
     * Список для фичи Countries не содержит запрошеннной страны
     **/
    class UnknownCountry : CountriesFailure()
}
