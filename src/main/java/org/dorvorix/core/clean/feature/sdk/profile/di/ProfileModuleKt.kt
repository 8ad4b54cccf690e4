/*
 * Registers the profile feature's Koin bindings: one shared API client and network repository,
 * plus interactors built fresh on each request, with their arguments resolved from the container.
 */
package org.dorvorix.core.clean.feature.sdk.profile.di

import org.dorvorix.base.extension.koin.retrofit
import org.dorvorix.core.clean.feature.sdk.profile.data.ProfileApi
import org.dorvorix.core.clean.feature.sdk.profile.data.ProfileRepository
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetCardholderName
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetClientProfile
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetDeliveryAddress
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.GetResidenceAddress
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.LoadClientProfile
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.UpdateClientProfile
import org.dorvorix.core.clean.feature.sdk.profile.domain.interactor.UpdateMailingAddress
import org.koin.dsl.bind
import org.koin.dsl.module

val profileModule = module {

    // single keeps one API instance for the container's lifetime, and bind lets it be resolved as
    // ProfileApi.
    single { retrofit.create(ProfileApi::class.java) } bind ProfileApi::class
    // get() resolves the ProfileApi single above, so every ProfileRepository consumer shares this
    // network-backed instance.
    single { ProfileRepository.Network(get()) } bind ProfileRepository::class
    factory { GetClientProfile() }
    // Each get() is resolved by its parameter's type, so each one needs a matching binding in a
    // loaded module.
    factory { LoadClientProfile(get(), get(), get(), get(), get()) }
    factory { UpdateClientProfile(get(), get()) }
    factory { GetResidenceAddress(get()) }
    factory { GetDeliveryAddress(get()) }
    factory { GetCardholderName(get()) }
    factory { UpdateMailingAddress(get(), get(), get()) }
}
