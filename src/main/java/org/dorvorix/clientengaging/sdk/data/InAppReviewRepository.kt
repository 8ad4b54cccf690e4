/*
 * Runs the Play in-app review flow as suspending calls that return Either results instead of Play
 * Core tasks. GooglePlay passes each step to an InAppReviewApi and converts the returned Task
 * through one shared helper, which maps failures to a ClientEngagingFailure type specific to that
 * step. Callers must first get a ReviewInfo from requestAppReviewFlow and then pass it, with an
 * Activity, to launchAppReviewFlow.
 */
package org.dorvorix.clientengaging.sdk.data

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.extension.stackTraceAsString
import org.dorvorix.clientengaging.sdk.domain.failure.ClientEngagingFailure
import org.dorvorix.either.Either
import org.dorvorix.either.map

internal interface InAppReviewRepository {

    /**
     * The ReviewInfo on the Right side is the value that launchAppReviewFlow later takes as its
     * second argument.
     */
    suspend fun requestAppReviewFlow(): Either<Failure<*>, ReviewInfo>

    suspend fun launchAppReviewFlow(
        activity: Activity,
        reviewInfo: ReviewInfo
    ): Either<Failure<*>, UseCase.None>

    class GooglePlay(
        private val api: InAppReviewApi
    ) : Repository(), InAppReviewRepository {

        override suspend fun requestAppReviewFlow(): Either<Failure<*>, ReviewInfo> {
            // Any failure from this step, including a null result, becomes ReviewInfoNotLoaded
            // carrying the reason text.
            return request(
                api.requestAppReviewFlow(),
                Failure.Factory { reason: String -> ClientEngagingFailure.ReviewInfoNotLoaded(reason) }
            )
        }

        override suspend fun launchAppReviewFlow(
            activity: Activity,
            reviewInfo: ReviewInfo
        ): Either<Failure<*>, UseCase.None> {
            // Failures from the launch task are wrapped as ReviewLaunchFailed with the reason
            // text.
            val reviewLaunchResult: Either<Failure<*>, Void> =
                request(
                    api.launchAppReviewFlow(activity, reviewInfo),
                    Failure.Factory { reason: String -> ClientEngagingFailure.ReviewLaunchFailed(reason) }
                )
            // The Void success value carries no data, so a Right is turned into UseCase.None and a
            // Left passes through unchanged.
            return reviewLaunchResult.map { UseCase.None }
        }

        // Bridges a Play Core task into a suspending Either result; a null success value counts as a failure.
        private suspend inline fun <T> request(
            task: Task<T>,
            failureFactory: Failure.Factory<String>
        ) =
            suspendCoroutine<Either<Failure<*>, T>> { cont ->
                task
                    .addOnSuccessListener { result: T? ->
                        val response: Either<Failure<*>, T> =
                            if (result != null) Either.Right(result)
                            else Either.Left(
                                failureFactory
                                    .produce("InAppReview SDK returned null value.")
                            )
                        // The success or failure listener resumes the coroutine; on failure the
                        // reason is the exception's stack-trace string, or "exception" when that
                        // string is null.
                        cont.resume(response)
                    }
                    .addOnFailureListener { e ->
                        cont.resume(
                            Either.Left(
                                failureFactory
                                    .produce(e.stackTraceAsString ?: "exception")
                            )
                        )
                    }
            }
    }
}
