/*
 * Registers a Koin singleton that replaces any earlier BannerRepository binding with
 * PlaytItBannerRepository.
 */
package org.dorvorix.playitcard.sdk.banner.di

import org.dorvorix.core.clean.base.extension.getAppConfig
import org.dorvorix.core.clean.feature.sdk.banner.data.BannerRepository
import org.dorvorix.playitcard.sdk.banner.data.PlaytItBannerRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val playItBannerModule = module {

    // The lambda defers getAppConfig until the repository invokes it, so the app config is read at
    // that moment.
    single(override = true) { PlaytItBannerRepository(appConfigProvider = { getAppConfig() }) } bind BannerRepository::class

}
