/*
 * Registers a Koin module that builds ApplicationViewModel from the Android application and eight
 * dependencies resolved from the graph.
 */
package org.dorvorix.core.clean.feature.ui.application.di

import org.dorvorix.core.clean.feature.ui.application.ApplicationViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val applicationModule = module {
    viewModel {
        // Each get() resolves by parameter type, so every type must be declared in a loaded
        // module.
        ApplicationViewModel(
            androidApplication(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
