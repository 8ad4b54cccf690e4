/*
 * Re-sends a request whose response matches a retry condition; the only condition is status 525.
 * Each retry closes the previous response first. The latest response is returned whether or not it
 * still matches.
 */
package org.dorvorix.core.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class RetryRequestInterceptor : Interceptor {

    companion object {
        private const val HTTP_SSL_HANDSHAKE_FAILURE = 525

        /**
         * With a value of 1, a request is sent at most twice in total.
         */
        private const val MAX_RETRIES_COUNT = 1
    }

    // A response is retried when any of the retry conditions matches it
    private val retry: (Response) -> Boolean = { response ->
        retryConditions.any { check -> check(response) }
    }

    private val retryConditions: List<(Response) -> Boolean> = listOf(
        { response -> response.code == HTTP_SSL_HANDSHAKE_FAILURE }
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        if (retry(response)) {
            repeat(times = MAX_RETRIES_COUNT) {
                // Closed before re-sending so that the unused response's resources are released.
                response.close()
                response = chain.proceed(request)
                if (!retry(response)) {
                    return response
                }
            }
        }
        return response
    }
}
