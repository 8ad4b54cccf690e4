/*
 * Holds a mutable initialization flag and offers a suspending wait that polls it on a fixed
 * interval.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.ui

import android.content.Context
import android.os.SystemClock

import kotlinx.coroutines.delay

import org.dorvorix.base.extension.not
import org.koin.core.scope.Scope

internal class GPayViewModelController : GPayController {

    override var isInitialized = false

    override fun initGPay(context: Context, scope: Scope) {
        throw NotImplementedError("Initialize all staff that is required for GPay")
    }

    /**
     * Returns once isInitialized is true or 2000 ms have passed on the monotonic elapsed clock.
     * With 10 ms delays this is roughly 200 checks, and nothing is thrown on timeout.
     */
    override suspend fun waitForInitialization() {
        val startTime = SystemClock.elapsedRealtime()

        // Poll until initialized or the timeout expires
        while (not(isInitialized) && SystemClock.elapsedRealtime() - startTime < TIMEOUT) {
            delay(INITIALIZATION_DELAY)
        }
    }
}
