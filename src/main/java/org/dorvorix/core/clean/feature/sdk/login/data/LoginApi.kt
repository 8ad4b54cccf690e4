/*
 * Declares the Retrofit login endpoint, which POSTs the login entity as the request body and sends
 * the credentials in the Authorization header.
 */
package org.dorvorix.core.clean.feature.sdk.login.data

import org.dorvorix.core.clean.feature.sdk.login.data.entity.LoginEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LoginApi {
    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance that
     * builds the proxy.
     */
    @POST(LOG_IN)
    fun logIn(
        @Header(HEADER_AUTHORIZATION) authorization: String,
        @Body loginEntity: LoginEntity
    ): Call<Any>

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val LOG_IN = "homePage/authenticateMobileApp"
    }
}
