/*
 * Asks the repository for a ReviewInfo, with no parameters; on success that value goes into
 * LaunchInAppReview.Params, while failures pass through as Left.
 */
package org.dorvorix.clientengaging.sdk.domain.interactor

import com.google.android.play.core.review.ReviewInfo

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.clientengaging.sdk.data.InAppReviewRepository
import org.dorvorix.either.Either

internal class RequestInAppReview(private val repository: InAppReviewRepository) :
    UseCase<ReviewInfo, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, ReviewInfo> {
        return repository.requestAppReviewFlow()
    }
}
