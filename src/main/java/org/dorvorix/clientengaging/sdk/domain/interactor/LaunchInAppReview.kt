/*
 * Shows the Play in-app review by handing the activity and a ReviewInfo to the repository,
 * returning its Either unchanged. The ReviewInfo comes from a prior request, so RequestInAppReview
 * must succeed first.
 */
package org.dorvorix.clientengaging.sdk.domain.interactor

import android.app.Activity

import com.google.android.play.core.review.ReviewInfo

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.clientengaging.sdk.data.InAppReviewRepository
import org.dorvorix.either.Either

internal class LaunchInAppReview(
    private val repository: InAppReviewRepository
) : UseCase<UseCase.None, LaunchInAppReview.Params>() {

    override suspend fun run(params: Params): Either<Failure<*>, None> {
        return repository.launchAppReviewFlow(
            activity = params.activity,
            reviewInfo = params.reviewInfo
        )
    }

    /**
     * Both inputs are bundled because the use case takes one params object.
     */
    data class Params(val activity: Activity, val reviewInfo: ReviewInfo)
}
