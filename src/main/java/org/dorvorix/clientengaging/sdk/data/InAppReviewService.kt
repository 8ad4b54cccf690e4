/*
 * Adapts the Play Core ReviewManager to InAppReviewApi and returns its tasks unchanged, so the
 * repository converts them into results.
 */
package org.dorvorix.clientengaging.sdk.data

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task

internal class InAppReviewService(context: Context) : InAppReviewApi {

    /**
     * Created once from the given context and shared by the request and launch calls.
     */
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    override fun requestAppReviewFlow(): Task<ReviewInfo> {
        return reviewManager.requestReviewFlow()
    }

    override fun launchAppReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
        return reviewManager.launchReviewFlow(activity, reviewInfo)
    }
}
