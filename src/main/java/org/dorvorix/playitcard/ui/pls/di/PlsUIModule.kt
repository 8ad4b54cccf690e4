/*
 * Declares the Koin module for the pls screens, where each view model is defined inside its own
 * fragment's scope rather than globally. Constructor arguments are resolved from the container by
 * get().
 */
package org.dorvorix.playitcard.ui.pls.di

import org.dorvorix.playitcard.ui.pls.navigation.PlsNavigationDialogFragment
import org.dorvorix.playitcard.ui.pls.navigation.PlsNavigationViewModel
import org.dorvorix.playitcard.ui.pls.web.PlsWebFragment
import org.dorvorix.playitcard.ui.pls.settings.PlsWebSettingsFragment
import org.dorvorix.playitcard.ui.pls.settings.PlsWebSettingsViewModel
import org.dorvorix.playitcard.ui.pls.tnc.PlsTermsAndConditionsFragment
import org.dorvorix.playitcard.ui.pls.tnc.PlsTermsAndConditionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val plsUIModule = module {
    scope<PlsNavigationDialogFragment> {
        viewModel { PlsNavigationViewModel(get()) }
    }
    scope<PlsTermsAndConditionsFragment> {
        viewModel { PlsTermsAndConditionsViewModel(get()) }
    }
    // This fragment gets a scope but registers no definitions in it.
    scope<PlsWebFragment> {
    }
    scope<PlsWebSettingsFragment> {
        // Three dependencies are resolved by type, in constructor parameter order.
        viewModel { PlsWebSettingsViewModel(get(), get(), get()) }
    }
}
