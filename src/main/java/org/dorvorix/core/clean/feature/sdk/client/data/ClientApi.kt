/*
 * Retrofit interface that fetches the client config and updates the client language; each method
 * returns a Call that the caller must execute.
 */
package org.dorvorix.core.clean.feature.sdk.client.data

import org.dorvorix.core.clean.feature.sdk.client.data.entity.ClientConfigEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ClientApi {

    @GET(GET_CLIENT_CONFIG)
    fun getClientConfig(): Call<ClientConfigEntity>

    @POST(UPDATE_CLIENT_LANGUAGE)
    fun updateClientLanguage(@Query(PARAM_LANGUAGE_ID) id: Long): Call<Any>

    companion object {
        private const val GET_CLIENT_CONFIG = "clientProfile/clientConfig"
        private const val UPDATE_CLIENT_LANGUAGE = "clientProfile/updateLang"
        private const val PARAM_LANGUAGE_ID = "langID"
    }
}
