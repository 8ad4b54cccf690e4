/*
 * Adds the client session ID header to outgoing OkHttp requests, but only when the stored session
 * is logged in. Any request whose encoded path contains authenticateMobileApp is passed on
 * unchanged. The session store is read again on every request, so changes to the session take
 * effect on the next call.
 */
package org.dorvorix.core.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSessionStore

class ClientSessionInterceptor(
    private val clientSessionStore: ClientSessionStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        val endpoint = chain.request().url.encodedPath
        if (!endpoint.contains("authenticateMobileApp")) {
            val clientSession = clientSessionStore.get()
            if (clientSession.isLoggedIn()) {
                builder.addHeader(HTTP_HEADER_CLIENT_SESSION_ID, clientSession.id)
            }
        }

        return chain.proceed(builder.build())
    }

    companion object {
        private const val HTTP_HEADER_CLIENT_SESSION_ID = "cliSessionID"
    }
}
