/*
 * Implements LoginApi by forwarding each call to a Retrofit-generated proxy of the same interface.
 */
package org.dorvorix.core.clean.feature.sdk.login.data

import org.dorvorix.core.clean.feature.sdk.login.data.entity.LoginEntity
import retrofit2.Call
import retrofit2.Retrofit

class LoginNetworkService(
    retrofit: Retrofit
) : LoginApi {
    /**
     * Created once per instance, so every request uses the base URL and converters of the Retrofit
     * instance passed in.
     */
    private val delegate: LoginApi = retrofit.create(LoginApi::class.java)

    override fun logIn(authorization: String, loginEntity: LoginEntity): Call<Any> =
        delegate.logIn(authorization, loginEntity)
}
