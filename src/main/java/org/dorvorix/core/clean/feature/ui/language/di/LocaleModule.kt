/*
 * Builds the Koin module for the locale feature: one shared storage, a platform-dependent locale
 * configuration, a controller and the view model, all resolved by type.
 */
package org.dorvorix.core.clean.feature.ui.language.di

import org.dorvorix.core.clean.feature.ui.language.controller.DefaultLocaleController
import org.dorvorix.core.clean.feature.ui.language.controller.LocaleConfiguration
import org.dorvorix.core.clean.feature.ui.language.controller.LocaleController
import org.dorvorix.core.clean.feature.ui.language.controller.LocaleListConfiguration
import org.dorvorix.core.clean.feature.ui.language.controller.SingleLocaleConfiguration
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage
import org.dorvorix.core.clean.feature.ui.language.extension.isAtLeastSdkVersion
import org.dorvorix.core.clean.feature.ui.language.viewmodel.LocaleViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val localeModule = module {
    single { LanguageMemoryStorage() }
    single<LocaleConfiguration> {
        // Android added LocaleList at API level 24, so newer devices get the list configuration
        // and older ones the single-locale one.
        if (isAtLeastSdkVersion(24)) {
            LocaleListConfiguration()
        } else {
            SingleLocaleConfiguration()
        }
    } bind LocaleConfiguration::class
    single { DefaultLocaleController(get(), get()) } bind LocaleController::class
    // Koin resolves all six arguments by type; any not declared here must come from another loaded
    // module, or creation fails.
    viewModel { LocaleViewModel(get(), get(), get(), get(), get(), get()) }
}
