/*
 * Koin module for the limits feature: the API, created through getRetrofit, and the network
 * repository are singletons, while both interactors are rebuilt on each injection.
 */
package org.dorvorix.core.clean.feature.sdk.limit.di

import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.core.clean.feature.sdk.limit.data.LimitsApi
import org.dorvorix.core.clean.feature.sdk.limit.data.LimitsRepository
import org.dorvorix.core.clean.feature.sdk.limit.domain.interactor.GetAccountLimits
import org.dorvorix.core.clean.feature.sdk.limit.domain.interactor.GetCardLimits
import org.koin.dsl.bind
import org.koin.dsl.module

val limitsModule = module {

    single<LimitsApi> {
        getRetrofit().create(LimitsApi::class.java)
    } bind LimitsApi::class

    single {
        // Bound to LimitsRepository so that requests for the interface resolve to this Network
        // instance.
        LimitsRepository.Network(get())
    } bind LimitsRepository::class

    // A factory builds a new interactor for every injection.
    factory {
        GetAccountLimits(get())
    }

    factory {
        GetCardLimits(get())
    }

}
