/*
 * Declares an OkHttp Interceptor for the session data layer.
 */
package org.dorvorix.core.clean.feature.sdk.session.data

import okhttp3.Interceptor
import okhttp3.Response

class ResponseTransformationInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        TODO("Not yet implemented")
    }
}
