/*
 * Sends an analytics event for two bad-request error codes and ignores every other code. The
 * facade is fetched from the Koin root scope on the first matching call, under synchronized lazy
 * initialization.
 */
package org.dorvorix.core.clean.base.domain.exception

import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade

/** @noinspection SpellCheckingInspection*/
object AnalyticsBadRequestErrorTracker {
    private const val DIP_00423 = "DIP-00423"
    private const val DIP_00436 = "DIP-00436"
    private val rootScope = getKoin().scopeRegistry.rootScope
    private val analytics: AnalyticsFacade by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { rootScope.get() }

    fun track(errorCode: String) {
        when (errorCode) {
            DIP_00436 -> analytics.userGotWrongSessionIdError()
            DIP_00423 -> analytics.userGotAccountBlockedError()
        }
    }
}
