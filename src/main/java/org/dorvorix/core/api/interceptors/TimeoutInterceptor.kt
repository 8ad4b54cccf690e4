/*
 * Catches a SocketTimeoutException thrown by the rest of the chain and builds a message holding
 * the request URL. The message goes to Log.e through debug and to the crash reporter. The same
 * exception is then rethrown, while other exceptions pass through.
 */
package org.dorvorix.core.api.interceptors

import android.util.Log
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response
import org.dorvorix.base.domain.report.CrashReporter
import org.dorvorix.base.extension.debug
import org.dorvorix.base.extension.koin.getKoin

/**
 * Reports timed out requests to the crash reporter and rethrows the timeout.
 */
class TimeoutInterceptor : Interceptor {

    companion object {
        private const val TAG = "TimeoutInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var requestUrl = ""
        try {
            val request = chain.request()
            // Captured before proceeding so the catch block can name the URL.
            requestUrl = request.url.toString()
            return chain.proceed(request)
        } catch (socketTimeoutException: SocketTimeoutException) {
            val log = "Http request $requestUrl timed out"
            debug { Log.e(TAG, log) }
            // The CrashReporter is fetched from Koin only when a timeout occurs.
            getKoin().get<CrashReporter>().log(log)
            throw socketTimeoutException
        }
    }
}
