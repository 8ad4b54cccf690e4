/*
 * Reports a failure to analytics by its type. Bad-request failures go to a separate tracker with
 * their error code. Maintenance, authorization and expired-session failures each fire a facade
 * event, and null or any other failure is ignored.
 */
package org.dorvorix.core.clean.base.presentation

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.core.clean.base.domain.exception.AnalyticsBadRequestErrorTracker
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade

object AnalyticsErrorTracker {

    private val rootScope = getKoin().scopeRegistry.rootScope

    /**
     * The facade is looked up in Koin's root scope on first use, and the synchronized lazy gives
     * concurrent first callers the same instance.
     */
    private val analytics: AnalyticsFacade by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        rootScope.get<AnalyticsFacade>()
    }

    fun track(failure: Failure<*>?) {
        when (failure) {
            is Failure.BadRequest -> {
                AnalyticsBadRequestErrorTracker.track(failure.errorCode)
            }
            is Failure.ServerMaintenanceError -> {
                analytics.userGotServerMaintenanceError()
            }
            is Failure.AuthorizationError -> {
                analytics.userGotUnauthorizedError()
            }
            is Failure.SessionExpired -> {
                analytics.userGotUnauthorizedError()
            }
            else -> {}
        }
    }
}
