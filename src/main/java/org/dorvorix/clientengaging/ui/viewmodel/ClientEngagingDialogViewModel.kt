/*
 * Drives the in-app review dialog: requestReview fetches review info and caches it, and
 * launchReview records the user's answer in analytics and then starts the review with that cached
 * info. Failures from either use case are passed to postFailure. If launchReview runs before a
 * request has stored info, it posts ReviewLaunchedWithoutInfoLoaded instead.
 */
package org.dorvorix.clientengaging.ui.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.clientengaging.sdk.domain.analytics.ClientEngagingAnalytics
import org.dorvorix.clientengaging.sdk.domain.failure.ClientEngagingFailure
import org.dorvorix.clientengaging.sdk.domain.interactor.LaunchInAppReview
import org.dorvorix.clientengaging.sdk.domain.interactor.RequestInAppReview
import org.dorvorix.either.Either
import org.dorvorix.ui.viewmodel.SimpleViewModel

internal class ClientEngagingDialogViewModel(
    private val requestInAppReview: RequestInAppReview,
    private val launchInAppReview: LaunchInAppReview,
    private val analytics: ClientEngagingAnalytics
) : SimpleViewModel() {

    /**
     * Shared between the two coroutines, which can run concurrently; launchReview reads whatever
     * the latest completed requestReview stored.
     */
    private var reviewInfo: ReviewInfo? = null

    /**
     * 리뷰 정보를 조회한다.
     *
     * 조회된 리뷰 정보는 [launchReview] 호출 시 사용하기 위해 저장한다.
     */
    fun requestReview() = viewModelScope.launch {
        val result = requestInAppReview(UseCase.None)
        val value = when (result) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        }
        // The safe cast keeps only a ReviewInfo, so a value that is not one, such as the result of
        // postFailure, stores null over any earlier info.
        reviewInfo = value as? ReviewInfo
    }

    fun launchReview(activity: Activity, positive: Boolean) = viewModelScope.launch {
        // Analytics are logged before the info check, so the answer is recorded even when no
        // review can be launched.
        if (positive) analytics.engagingPositive() else analytics.engagingNegative()

        /**
         * 조회된 정보가 있는 경우에만 리뷰를 시작한다.
         */
        val info = reviewInfo
        if (info != null) {
            val result = launchInAppReview(LaunchInAppReview.Params(activity, info))
            val value = when (result) {
                is Either.Left -> postFailure(result.a)
                is Either.Right -> result.b
            }
            // Returns on a successful launch, and on a Left once its own failure has been posted.
            if (result is Either.Left || (value as? UseCase.None) != null) return@launch
        }

        // Reached when no info is cached, or when the launch returned a Right whose value is not
        // UseCase.None.
        postFailure(
            ClientEngagingFailure.ReviewLaunchedWithoutInfoLoaded()
        )
    }

    fun cancelEngaging() {
        analytics.engagingCancelled()
    }
}
