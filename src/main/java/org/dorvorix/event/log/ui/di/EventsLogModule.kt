/*
 * Koin definitions for the events log screens. LogsViewModel lives in the LogFragment scope and
 * gets getLog from the container. The StacktraceFragment scope declares nothing.
 */
package org.dorvorix.event.log.ui.di

import org.dorvorix.event.log.ui.fragment.LogFragment
import org.dorvorix.event.log.ui.fragment.StacktraceFragment
import org.dorvorix.event.log.ui.navigation.EventsLogNavigator
import org.dorvorix.event.log.ui.viewmodel.LogsViewModel
import org.dorvorix.navigation.event.log.EventsLogNavigation
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

internal val eventsLogUiModule = module {
    scope<LogFragment> {
        viewModel {
            LogsViewModel(
                getLog = get()
            )
        }
    }

    scope<StacktraceFragment> {

    }

    // One EventsLogNavigator is built from the Android context and also serves
    // EventsLogNavigation; override = true lets it replace an earlier definition.
    single(override = true) {
        EventsLogNavigator(androidContext())
    } bind EventsLogNavigation::class

}
