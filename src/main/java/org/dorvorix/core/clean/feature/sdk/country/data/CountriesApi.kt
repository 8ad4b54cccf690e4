/*
 * Retrofit interface for country reference data. Both calls send a language id as the langID query
 * parameter and return a Call that the caller must execute or enqueue.
 */
package org.dorvorix.core.clean.feature.sdk.country.data

import org.dorvorix.core.clean.feature.sdk.country.data.entity.CountryListNetworkEntity
import org.dorvorix.core.clean.feature.sdk.country.data.entity.TopCountryListNetworkEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CountriesApi {

    @GET(GET_AVAILABLE_COUNTRIES)
    fun getAvailableCountries(
        @Query(PARAM_LANG_ID) langId: Long
    ): Call<CountryListNetworkEntity>

    @GET(GET_TOP_COUNTRIES)
    fun getTopCountries(
        @Query(PARAM_LANG_ID) langId: Long
    ): Call<TopCountryListNetworkEntity>

    companion object {
        // Paths carry no leading slash, so Retrofit resolves them against the base URL's path.
        private const val GET_AVAILABLE_COUNTRIES = "references/availableCountries"
        private const val GET_TOP_COUNTRIES = "references/topCountries"

        private const val PARAM_LANG_ID = "langID"
    }
}
