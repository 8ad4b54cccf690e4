/*
 * Binds the no-op stub as the one shared EventsLogNavigation instance, so every injection gets the
 * same object.
 */
package org.dorvorix.navigation.di

import org.dorvorix.navigation.event.log.EventsLogNavigation
import org.koin.dsl.bind
import org.koin.dsl.module

val navigationModule = module {
    single {
        EventsLogNavigation.Stub
    } bind EventsLogNavigation::class
}
