/*
 * Wraps the Play in-app review flow: request a ReviewInfo first, then launch the review with it in
 * an Activity.
 */
package org.dorvorix.clientengaging.sdk.data

import android.app.Activity

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.Task

internal interface InAppReviewApi {

    fun launchAppReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void>

    fun requestAppReviewFlow(): Task<ReviewInfo>

}
