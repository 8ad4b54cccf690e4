/*
 * Stores the given date through the repository, returning None on success. The same repository's
 * getLastEngagingDate is what IsPassedEnoughTimeToEngage compares against daysBetweenReviews.
 */
package org.dorvorix.clientengaging.sdk.domain.interactor

import java.util.Date

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.clientengaging.sdk.data.ClientEngagingRepository
import org.dorvorix.either.Either

internal class SaveEngagingDate(private val repository: ClientEngagingRepository) :
    UseCase<UseCase.None, Date>() {

    override suspend fun run(params: Date): Either<Failure<*>, None> {
        return repository.saveEngagingDate(params)
    }
}
