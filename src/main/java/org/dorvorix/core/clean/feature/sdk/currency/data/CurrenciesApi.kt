/*
 * Declares the Retrofit endpoint that fetches the available currencies for one language id, sent
 * as the langID query parameter; it returns an unexecuted Call.
 */
package org.dorvorix.core.clean.feature.sdk.currency.data

import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyListNetworkEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CurrenciesApi {

    @GET(GET_AVAILABLE_CURRENCIES)
    fun getAvailableCurrencies(@Query(PARAM_LANG_ID) langId: Long): Call<CurrencyListNetworkEntity>

    companion object {
        private const val GET_AVAILABLE_CURRENCIES = "references/availableCountries"
        private const val PARAM_LANG_ID = "langID"
    }
}
