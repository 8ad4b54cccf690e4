/*
 * Decides whether enough time has passed to ask for a review. A disabled config gives false.
 * Otherwise whole days since the stored last engaging date are compared with daysBetweenReviews.
 * If that date can't be read, days since installation are compared with daysForReview instead.
 */
package org.dorvorix.clientengaging.sdk.domain.interactor

import java.util.Date

import kotlin.math.abs

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.clientengaging.sdk.data.ClientEngagingRepository
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.clientengaging.sdk.domain.util.getCurrentDate
import org.dorvorix.either.Either
import org.dorvorix.either.awaitFlatMapLeft
import org.dorvorix.either.flatMapLeft
import org.dorvorix.either.map

internal class IsPassedEnoughTimeToEngage(
    private val repository: ClientEngagingRepository,
    private val getAppInstallationDate: GetAppInstallationDate,
    internal val clientEngaging: ClientEngaging
) : UseCase<Boolean, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, Boolean> {
        return if (clientEngaging.config.isDisabled) {
            Either.Right(false)
        } else {
            // One instant serves both checks, so the fallback measures against the same moment.
            val currentDate = getCurrentDate()
            // Falls back to the app age check when the last engaging date can't be read
            return isLastEngagingWasWayBackEnough(currentDate).awaitFlatMapLeft {
                isAppOldEnough(currentDate)
            }
        }
    }

    private fun isLastEngagingWasWayBackEnough(currentDate: Date): Either<Failure<*>, Boolean> {
        return repository.getLastEngagingDate().map { engagingDate ->
            currentDate.minus(engagingDate) >= clientEngaging.config.daysBetweenReviews
        }
    }

    internal suspend fun isAppOldEnough(currentDate: Date): Either<Failure<*>, Boolean> {
        return getAppInstallationDate.invoke(None)
            .map { installationDate ->
                currentDate.minus(installationDate) >= clientEngaging.config.daysForReview
            }
            .flatMapLeft {
                // A failure reading the installation date becomes false, not an error, so the
                // fallback branch never ends in Left.
                Either.Right(false)
            }
    }

    // Whole days between the two dates
    private infix fun Date.minus(date: Date): Int {
        // The difference is absolute and truncated: 36 hours gives 1.5, which becomes 1 day, in
        // either date order.
        return (abs(this.time - date.time).toDouble() / DAY).toInt()
    }

    private companion object {
        /**
         * Milliseconds per day, 86,400,000; the L makes the product a Long to match Date.time.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
