/*
 * Registers the app feature's Koin bindings, with interactors created anew per injection and the
 * repository, API and default config shared as singletons.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.di

import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.core.clean.feature.sdk.app.data.AppApi
import org.dorvorix.core.clean.feature.sdk.app.data.AppRepository
import org.dorvorix.core.clean.feature.sdk.app.domain.interactor.GetAppConfig
import org.dorvorix.core.clean.feature.sdk.app.domain.interactor.GetAppVersionStatus
import org.dorvorix.core.clean.feature.sdk.app.domain.model.LocalAppConfig
import org.koin.dsl.bind
import org.koin.dsl.module

val appModule = module {
    // get() resolves the constructor argument from the Koin graph each time a new instance is
    // made.
    factory { GetAppConfig(get()) }
    factory { GetAppVersionStatus(get()) }

    // bind lets requests for AppRepository receive this one Network instance.
    single { AppRepository.Network(get()) } bind AppRepository::class
    single { getRetrofit().create(AppApi::class.java) } bind AppApi::class
    single { LocalAppConfig.DEFAULT }
}
