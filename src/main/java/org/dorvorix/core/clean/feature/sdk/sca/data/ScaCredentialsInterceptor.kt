package org.dorvorix.core.clean.feature.sdk.sca.data

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.Response
import org.dorvorix.core.clean.feature.sdk.sca.data.model.RequestId

/**
 * Sends the confirmation stored for a request (see ScaFailureFactory: the request id is the URL)
 * with that request, base64-encoded in the scaPassword header.
 */
class ScaCredentialsInterceptor(private val store: ScaCredentialsStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val credential = store.takeRecord(RequestId(request.url.toString()))
            ?: return chain.proceed(request)
        val encoded = Base64.encodeToString(credential.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        return chain.proceed(request.newBuilder().header(HEADER_SCA_PASSWORD, encoded).build())
    }

    companion object {
        private const val HEADER_SCA_PASSWORD = "scaPassword"
    }
}
