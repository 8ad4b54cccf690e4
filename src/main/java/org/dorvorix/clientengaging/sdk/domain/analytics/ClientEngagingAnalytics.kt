/*
 * Reports the outcome of the review prompt to analytics. Each public method logs one event,
 * passing the shared ENGAGING name, a descriptive title and a short result label, all held as
 * private constants.
 */
package org.dorvorix.clientengaging.sdk.domain.analytics

import org.dorvorix.analytics.api.Analytics

internal class ClientEngagingAnalytics(private val analytics: Analytics) {

    fun engagingPositive() {
        analytics.logEvent(ENGAGING, TITLE_POSITIVE, POSITIVE)
    }

    fun engagingNegative() {
        analytics.logEvent(ENGAGING, TITLE_NEGATIVE, NEGATIVE)
    }

    fun engagingCancelled() {
        analytics.logEvent(ENGAGING, TITLE_CANCELLED, CANCELLED)
    }

    /**
     * Outcomes differ only by title and label, so a new outcome needs one pair here plus a method
     * above.
     */
    private companion object {
        const val TITLE_POSITIVE = "User did choose positive button"
        const val TITLE_NEGATIVE = "User did choose negative button"
        const val TITLE_CANCELLED = "User did cancel review pop up"

        const val ENGAGING = "engage_system_event"
        const val POSITIVE = "Review: positive"
        const val NEGATIVE = "Review: negative"
        const val CANCELLED = "Review: cancelled"
    }
}
