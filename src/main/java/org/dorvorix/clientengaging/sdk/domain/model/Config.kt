/*
 * Holds review timing settings; EMPTY is a disabled default, since isDisabled is true when reviews
 * are off or either interval is non-positive.
 */
package org.dorvorix.clientengaging.sdk.domain.model

data class Config(
	val daysBetweenReviews: Double,
	val daysForReview: Double,
	val isReviewEnabled: Boolean
) {

	val isDisabled: Boolean
		get() = !isReviewEnabled || daysForReview <= 0.0 || daysBetweenReviews <= 0.0

	companion object {

		val EMPTY = Config(
			daysBetweenReviews = 0.0,
			daysForReview = 0.0,
			isReviewEnabled = false
		)
	}
}
