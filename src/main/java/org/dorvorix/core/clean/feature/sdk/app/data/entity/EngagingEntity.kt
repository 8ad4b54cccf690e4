/*
 * Holds nullable review and new-version settings. EMPTY is the shared all-null value.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class EngagingEntity(
    val daysBetweenReviews: Double?,
    val daysForReview: Double?,
    val isNewVersionEnabled: Boolean?,
    val isReviewEnabled: Boolean?
) {
    companion object {
        val EMPTY = EngagingEntity(null, null, null, null)
    }
}
