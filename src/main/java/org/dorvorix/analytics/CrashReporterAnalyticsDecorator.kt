/*
 * Forwards every Analytics call to the wrapped instance first, then writes a one-line text form of
 * the same call to the CrashReporter.
 */
package org.dorvorix.analytics

import org.dorvorix.analytics.api.Analytics
import org.dorvorix.analytics.api.AnalyticsDecorator
import org.dorvorix.base.domain.report.CrashReporter

class CrashReporterAnalyticsDecorator constructor(
        private val crashReporter: CrashReporter,
        analytics: Analytics)
    : AnalyticsDecorator(analytics) {

    override fun logEvent(name: String) {
        super.logEvent(name)
        crashReporter.log(name)
    }

    override fun logEvent(name: String, params: Map<String, String?>) {
        super.logEvent(name, params)
        crashReporter.log("$name; params=$params")
    }

    override fun logEvent(name: String, title: String, value: String?) {
        // The base version calls this class's params overload, so one such call writes two lines,
        // e.g. "open; params={title=screen, value=5}" and then "open; screen:5".
        super.logEvent(name, title, value)
        crashReporter.log("$name; $title:$value")
    }

    override fun logEvent(name: String, title: String, value: Long) {
        super.logEvent(name, title, value)
        crashReporter.log("$name; $title:$value")
    }

    override fun identify(userParams: Map<String, String?>) {
        super.identify(userParams)
        crashReporter.log("Identify: $userParams")
    }

}
