/*
 * Defines a Koin module that keeps one shared GoogleApi repository and creates four interactors on
 * demand, each built from a dependency resolved with get().
 */
package org.dorvorix.core.clean.feature.sdk.googleapi.di

import org.dorvorix.core.clean.feature.sdk.googleapi.data.GoogleApiAvailabilityRepository
import org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor.GetErrorDialog
import org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor.GetErrorString
import org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor.IsGooglePlayServicesAvailable
import org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor.IsUserResolvableError
import org.koin.dsl.bind
import org.koin.dsl.module

val googleApiAvailabilityModule = module {
    // single creates GoogleApi once and reuses it, and bind also registers it under
    // GoogleApiAvailabilityRepository so it can be resolved by either type.
    single {
        GoogleApiAvailabilityRepository.GoogleApi(
        )} bind GoogleApiAvailabilityRepository::class

    // factory builds a new interactor on every lookup, while the repository stays shared.
    factory { IsGooglePlayServicesAvailable(get()) }
    factory { IsUserResolvableError(get()) }
    factory { GetErrorDialog(get()) }
    factory { GetErrorString(get()) }
}
