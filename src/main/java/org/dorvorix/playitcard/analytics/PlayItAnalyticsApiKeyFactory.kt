/*
 * Hands the analytics layer its Amplitude API key as a fixed constant from a singleton object.
 */
package org.dorvorix.playitcard.analytics

import org.dorvorix.analytics.api.AnalyticsApiKeyFactory

object PlayItAnalyticsApiKeyFactory : AnalyticsApiKeyFactory() {

    private const val AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY"

    override fun produceAmplitudeApiKey(): String = AMPLITUDE_API_KEY
}
