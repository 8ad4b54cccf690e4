/*
 * Registers one lazily created AnalyticsService with Koin, bound as AnalyticsFacade and wrapping
 * LogAnalytics in CrashReporterAnalyticsDecorator. Every Analytics lookup resolves to that
 * service's current analytics field, which updateAnalytics can swap at runtime.
 */
package org.dorvorix.core.clean.feature.sdk.analytics

import org.dorvorix.analytics.CrashReporterAnalyticsDecorator
import org.dorvorix.analytics.LogAnalytics
import org.dorvorix.analytics.api.Analytics
import org.dorvorix.base.extension.koin.getKoin
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Entry point for analytics inside application.
 */
val analyticsModule: Module = module {

    single(createdAtStart = false) {
        AnalyticsService(
            analytics = CrashReporterAnalyticsDecorator(
                crashReporter = get(),
                analytics = LogAnalytics()
            )
        )
    }.bind(AnalyticsFacade::class)

    // A factory rather than a single, so each lookup rereads the field and picks up a replacement
    // made by updateAnalytics; the cast only holds while AnalyticsFacade stays bound to
    // AnalyticsService.
    factory(override = true) {
        (get<AnalyticsFacade>() as AnalyticsService).analytics
    }.bind(Analytics::class)
}

fun updateAnalytics(analytics: Analytics) {
    // Reads from the root scope, so it mutates the same single instance that every injection
    // returns.
    val service = getKoin().scopeRegistry.rootScope.get<AnalyticsFacade>() as AnalyticsService
    service.analytics = analytics
}
