package org.dorvorix.core.clean.feature.ui.biometricsettings.di

import org.dorvorix.core.clean.feature.ui.biometricsettings.fragment.BiometricSettingsFragment
import org.dorvorix.core.clean.feature.ui.biometricsettings.viewmodel.BiometricSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin dependency injection module for the Biometric Settings UI feature.
 *
 * This module provides the Koin DI configuration for the biometric settings feature,
 * scoping the [BiometricSettingsViewModel] to [BiometricSettingsFragment].
 *
 * The [BiometricSettingsViewModel] is built from these interactors, resolved from Koin:
 * - IsBiometricsEnabled
 * - ConfirmUserIdentity
 * - DisableBiometrics
 * - EnableBiometrics
 *
 * @see BiometricSettingsFragment The UI fragment that uses this module.
 * @see BiometricSettingsViewModel The ViewModel scoped by this module.
 */
val biometricSettingsUIModule = module {
    // The ViewModel resolves only inside this fragment's Koin scope; requesting it elsewhere
    // fails.
    scope<BiometricSettingsFragment> {
        viewModel {
            // Each get() resolves by parameter type, so every interactor must be defined in a
            // loaded Koin module, or creation fails at runtime.
            BiometricSettingsViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
