/*
 * Exposes the event log as Either results: Cache writes events into EventsCache and reads them
 * back, turning a failed cache Result into a Failure through cacheFailureFactory.
 */
package org.dorvorix.event.log.sdk.data

import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

interface EventsLogRepository {

    fun log(event: Event<*>): Either<Failure<*>, UseCase.None>
    fun get(): Either<Failure<*>, List<Event<*>>>

    class Cache(
        private val eventsCache: EventsCache
    ) : Repository(), EventsLogRepository {

        override fun log(event: Event<*>): Either<Failure<*>, UseCase.None> {
            eventsCache.save(event)
            // Returns success whenever save returns, because log has no failure path of its own.
            return success(UseCase.None)
        }

        override fun get(): Either<Failure<*>, List<Event<*>>> = eventsCache.get()
            .run {
                // Precondition: a failed Result must carry a non-null exception, or the !! below
                // throws.
                if (isSuccessful) success(value)
                else failure(cacheFailureFactory.produce(exception!!))
            }
    }
}
