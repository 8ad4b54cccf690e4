package org.dorvorix.core.clean.feature.sdk.app.data

import org.dorvorix.core.clean.feature.sdk.app.data.entity.ExtendedAppConfigEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Network api for application.
 */
interface AppApi {
    /**
     * Gets the current config data for current platforms.
     *
     * @param platform Current platform.
     * @param version Current application version.
     * @param langCode Current language.
     * @return Call with response from server side [ExtendedAppConfigEntity]
     */
    @GET(GET_APP_CONFIG)
    fun getAppConfig(@Query(PARAM_PLATFORM) platform: String,
                     @Query(PARAM_VERSION) version: String,
                     @Query(PARAM_LANGUAGE) langCode: String): Call<ExtendedAppConfigEntity>

    /**
     * GET_APP_CONFIG has no leading slash, so Retrofit resolves it against the base URL's path.
     * The PARAM values are the query names sent on the wire, so renaming one changes the request.
     */
    companion object {
        private const val GET_APP_CONFIG = "references/appConfig"
        private const val PARAM_PLATFORM = "platform"
        private const val PARAM_VERSION = "version"
        private const val PARAM_LANGUAGE = "langCode"
    }
}
