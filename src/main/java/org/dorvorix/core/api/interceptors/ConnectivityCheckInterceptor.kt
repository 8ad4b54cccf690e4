/*
 * Stops an OkHttp request before it reaches the network when no connectivity is reported, throwing
 * DorvoRixConnectivityException instead of proceeding.
 */
package org.dorvorix.core.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.core.clean.feature.ui.connectivity.controller.Connectivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConnectivityCheckInterceptor : Interceptor, KoinComponent {

    /**
     * Resolved from Koin lazily, on the first intercepted request.
     */
    private val connectivity by inject<Connectivity>()

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!connectivity.isConnected()) {
            throw DorvoRixConnectivityException()
        } else {
            return chain.proceed(chain.request())
        }
    }
}
