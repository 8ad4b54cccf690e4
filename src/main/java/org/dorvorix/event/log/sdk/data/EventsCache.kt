/*
 * Contract for storing single events and reading all of them back as a Result.
 */
package org.dorvorix.event.log.sdk.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.domain.event.Event

interface EventsCache {
    fun save(event: Event<*>)
    fun get(): Result<List<Event<*>>>
}
