/*
 * Retrofit interface with two calls on paths relative to the client's base URL: one fetches the
 * client profile, the other posts a new mailing address with a secret answer in a header.
 */
package org.dorvorix.core.clean.feature.sdk.profile.data

import org.dorvorix.core.clean.feature.sdk.profile.data.entity.MailingAddressEntity
import org.dorvorix.core.clean.feature.sdk.profile.data.entity.ProfileNetworkEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ProfileApi {

    @GET(GET_CLIENT_INFO)
    fun getProfile(): Call<ProfileNetworkEntity>

    /**
     * The fixed answerType header labels the secretAnswer header as base64, so callers must pass
     * an already encoded value.
     */
    @Headers("answerType: base64")
    @POST(UPDATE_MAILING_ADDRESS)
    fun updateMailingAddress(
        @Header("secretAnswer") secretAnswer: String,
        @Body address: MailingAddressEntity
    ): Call<Any>

    companion object {
        private const val GET_CLIENT_INFO = "clientProfile/clientInfo2"
        private const val UPDATE_MAILING_ADDRESS = "clientProfile/saveMailAddress"
    }
}
