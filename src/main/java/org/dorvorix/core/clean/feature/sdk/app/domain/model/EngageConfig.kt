/*
 * Holds review and new-version prompt settings; EMPTY sets both day counts to zero and both flags
 * false.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

data class EngageConfig(
    val daysBetweenReviews: Double,
    val daysForReview: Double,
    val isNewVersionEnabled: Boolean,
    val isReviewEnabled: Boolean
) {
    companion object {
        val EMPTY = EngageConfig(0.0, 0.0, false, false)
    }
}
