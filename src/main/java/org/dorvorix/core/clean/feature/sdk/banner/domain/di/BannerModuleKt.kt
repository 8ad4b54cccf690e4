/*
 * Koin module that registers one shared BannerNotAvailable instance.
 */
@file:JvmName("BannerModuleKt")

package org.dorvorix.core.clean.feature.sdk.banner.domain.di

import org.dorvorix.core.clean.feature.sdk.banner.data.BannerRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val bannerModule = module {
    // bind lets lookups by BannerRepository resolve to this single.
    single { BannerRepository.BannerNotAvailable() } bind BannerRepository::class
}
