/*
 * Supplies the key AmplitudeAnalyticsDecorator passes to Amplitude on init.
 */
package org.dorvorix.analytics.api

abstract class AnalyticsApiKeyFactory {
    abstract fun produceAmplitudeApiKey(): String
}
