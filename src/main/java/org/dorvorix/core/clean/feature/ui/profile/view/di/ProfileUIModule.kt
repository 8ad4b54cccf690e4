/*
 * Registers a Koin module that builds ProfileViewModel, resolving both constructor arguments from
 * the container.
 */
package org.dorvorix.core.clean.feature.ui.profile.view.di

import org.dorvorix.core.clean.feature.ui.profile.view.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val profileUIModule = module {
    viewModel { ProfileViewModel(get(), get()) }
}
