package org.dorvorix.core.clean.feature.sdk.language.data

import org.dorvorix.core.clean.feature.sdk.language.data.entity.LanguageListNetworkEntity

import retrofit2.Call
import retrofit2.http.GET

interface LanguagesApi {

    companion object {
        /**
         * Relative path, resolved against the Retrofit instance's base URL.
         */
        private const val GET_LANGUAGES = "references/languages"
    }

    /**
     * Get a list of supported languages.
     * @return a list of languages.
     */
    @GET(GET_LANGUAGES)
    fun getLanguages(): Call<LanguageListNetworkEntity>
}
