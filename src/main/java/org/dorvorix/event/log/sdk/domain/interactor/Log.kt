/*
 * Records one event by handing it to EventsLogRepository and returns the repository's result
 * unchanged; GetLog later reads the stored events back.
 */
package org.dorvorix.event.log.sdk.domain.interactor

import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.Either
import org.dorvorix.event.log.sdk.data.EventsLogRepository

class Log(
    private val eventsLogRepository: EventsLogRepository
) : UseCase<UseCase.None, Event<*>>() {

    override suspend fun run(params: Event<*>): Either<Failure<*>, None> =
        eventsLogRepository.log(params)

}
