/*
 * Registers the settings view model with Koin, scoped to the settings fragment.
 */
package org.dorvorix.core.clean.feature.ui.gpay.settings.di

import org.dorvorix.core.clean.feature.ui.gpay.settings.GPaySettingsFragment
import org.dorvorix.core.clean.feature.ui.gpay.settings.GPaySettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val gPaySettingsModule = module {
    scope<GPaySettingsFragment> {
        // params[0] comes from the parameters supplied at injection time; the five get() calls
        // resolve the remaining arguments from the container.
        viewModel { params ->
            GPaySettingsViewModel(
                params[0],
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
