/*
 * Base for wrappers that pass each call on to the held Analytics, so that decorators can be
 * chained.
 */
package org.dorvorix.analytics.api

abstract class AnalyticsDecorator constructor(
        var analytics: Analytics
) : Analytics {

    companion object {
        private const val TITLE = "title"
        private const val VALUE = "value"
    }

    override fun logEvent(name: String) {
        analytics.logEvent(name)
    }

    override fun logEvent(name: String, params: Map<String, String?>) {
        analytics.logEvent(name, params)
    }

    override fun logEvent(name: String, title: String, value: String?) {

        // Calls this object's params overload, so a subclass override of it also runs, and the
        // wrapped instance gets a map such as {title=screen, value=null}.
        logEvent(name, mapOf(TITLE to title, VALUE to value))
    }

    override fun logEvent(name: String, title: String, value: Long) {
        logEvent(name, mapOf(TITLE to title, VALUE to value.toString()))
    }

    override fun identify(userParams: Map<String, String?>) {
        analytics.identify(userParams)
    }

}
