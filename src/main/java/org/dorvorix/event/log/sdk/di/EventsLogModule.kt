/*
 * Koin wiring for the event log: one shared cache service over a new MemoryCache, one repository,
 * and fresh GetLog and Log objects per request.
 */
package org.dorvorix.event.log.sdk.di

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.event.log.sdk.data.EventsCache
import org.dorvorix.event.log.sdk.data.EventsCacheService
import org.dorvorix.event.log.sdk.data.EventsLogRepository
import org.dorvorix.event.log.sdk.domain.interactor.GetLog
import org.dorvorix.event.log.sdk.domain.interactor.Log
import org.koin.dsl.bind
import org.koin.dsl.module

val eventsLogModule = module {
    // The EventsCache binding lets get() in the repository line resolve this singleton.
    single { EventsCacheService(MemoryCache()) } bind EventsCache::class
    single { EventsLogRepository.Cache(get()) } bind EventsLogRepository::class
    factory { GetLog(get()) }
    factory { Log(get()) }
}
