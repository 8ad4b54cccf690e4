package org.dorvorix.core.clean.feature.sdk.analytics

/**
 * User properties sent with AnalyticsFacade.identify; property is the key the reports see.
 */
enum class AnalyticsUserProperties(val property: String) {
    COHORT_THEME("cohort_theme")
}
