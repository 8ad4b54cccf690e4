/*
 * Contract for setting up GPay with a Koin scope, exposing an initialization flag and a suspending
 * wait.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.ui

import android.content.Context

import org.koin.core.scope.Scope

internal interface GPayController {
    var isInitialized: Boolean

    fun initGPay(context: Context, scope: Scope)
    suspend fun waitForInitialization()
}
