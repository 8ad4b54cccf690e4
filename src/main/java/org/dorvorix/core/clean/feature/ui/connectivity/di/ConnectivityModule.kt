/*
 * Provides a single AndroidNetConnectivity through Koin, bound to Connectivity, whose provider
 * resolves the Android context each time it is called.
 */
package org.dorvorix.core.clean.feature.ui.connectivity.di

import org.dorvorix.core.clean.feature.ui.connectivity.controller.AndroidNetConnectivity
import org.dorvorix.core.clean.feature.ui.connectivity.controller.Connectivity
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val connectivityModule = module {
  single { AndroidNetConnectivity(contextProvider = { androidContext() }) } bind Connectivity::class
}
