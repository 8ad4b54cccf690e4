/*
 * Sends analytics events and user properties to the Amplitude SDK singleton, and also passes each
 * call on to the wrapped Analytics through the decorator base. The constructor initializes that
 * singleton once with the key from the factory, and every later call relies on it. Title/value
 * events reach Amplitude through the params overload inherited from the base.
 */
package org.dorvorix.analytics

import android.app.Activity
import android.util.Log
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import org.dorvorix.analytics.api.Analytics
import org.dorvorix.analytics.api.AnalyticsApiKeyFactory
import org.dorvorix.analytics.api.AnalyticsDecorator
import org.dorvorix.base.extension.debug
import org.json.JSONException
import org.json.JSONObject

class AmplitudeAnalyticsDecorator constructor(
        activity: Activity,
        apiKeyFactory: AnalyticsApiKeyFactory,
        analytics: Analytics)
    : AnalyticsDecorator(analytics) {

    companion object {
        private const val TAG = "AmplitudeAnalytics"
        private const val JSON_ERROR = "json error"

    }

    init {
        Amplitude.getInstance().initialize(activity, apiKeyFactory.produceAmplitudeApiKey())
                .trackSessionEvents(true)
                .enableForegroundTracking(activity.application)
        debug {
            Amplitude.getInstance()
                    .enableLogging(true)
                    .setLogLevel(Log.VERBOSE)

        }
    }

    override fun logEvent(name: String) {
        super.logEvent(name)
        Amplitude.getInstance().logEvent(name)
    }

    override fun logEvent(name: String, params: Map<String, String?>) {
        super.logEvent(name, params)
        val jsonObject = JSONObject()
        try {
            for (param in params) {
                // JSONObject.put with a null value stores no key, so a param such as "ref" mapped
                // to null is left out of the Amplitude event.
                jsonObject.put(param.key, param.value)
            }
        } catch (e: JSONException) {
            debug {
                Log.e(TAG, e.message ?: JSON_ERROR)
            }
        }
        // The event is sent even if a put failed, carrying only the params added before the
        // failure.
        Amplitude.getInstance().logEvent(name, jsonObject)
    }

    override fun identify(userParams: Map<String, String?>) {
        super.identify(userParams)
        val identify = Identify()
        for (param in userParams) {
            identify.set(param.key, param.value)
        }
        Amplitude.getInstance().identify(identify)
    }

}
