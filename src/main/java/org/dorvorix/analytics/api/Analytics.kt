package org.dorvorix.analytics.api

/**
 * Decorators wrap an Analytics, so every chain ends at an implementation that forwards nowhere,
 * such as LogAnalytics.
 */
interface Analytics {

    /**
     * logEvent
     * @param name event name
     */
    fun logEvent(name: String)

    /**
     * logEvent
     * @param name event name
     * @param params additional event params
     */
    fun logEvent(name: String, params: Map<String, String?>)

    /**
     * logEvent
     * @param name event name
     * @param title param title
     * @param value param value
     */
    fun logEvent(name: String, title: String, value: String? = null)

    /**
     * logEvent
     * @param name event name
     * @param title param title
     * @param value param value
     */
    fun logEvent(name: String, title: String, value: Long)

    /**
     * identify
     * @param userParams additional user params
     */
    fun identify(userParams: Map<String, String?>)

}
