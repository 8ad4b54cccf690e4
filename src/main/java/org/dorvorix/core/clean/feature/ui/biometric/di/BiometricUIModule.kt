/*
 * Registers the biometric UI objects with Koin and pairs them with the biometric SDK module. The
 * host fragment, passed as a parameter, goes to the prompt authenticator and the controllers,
 * while the view model is built from dependencies looked up by type.
 */
package org.dorvorix.core.clean.feature.ui.biometric.di

import androidx.fragment.app.Fragment
import org.dorvorix.core.clean.feature.sdk.biometric.di.biometricSdkModule
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.BiometricAuthenticator
import org.dorvorix.core.clean.feature.ui.biometric.authenticator.BiometricPromptAuthenticator
import org.dorvorix.core.clean.feature.ui.biometric.controller.DecryptionController
import org.dorvorix.core.clean.feature.ui.biometric.controller.EncryptionController
import org.dorvorix.core.clean.feature.ui.biometric.controller.suspendable.SuspendableDecryptionController
import org.dorvorix.core.clean.feature.ui.biometric.viewmodel.BiometricViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val biometricUIModule = module {
    // Each lookup builds a new authenticator. Lookups for BiometricAuthenticator also resolve
    // here, and the fragment must be passed at parameter index 0.
    factory { params -> BiometricPromptAuthenticator(params.get<Fragment>(0)) } bind BiometricAuthenticator::class
    // The caller's parameters (the host fragment) are passed on to the authenticator
    factory { params -> EncryptionController(params.get<Fragment>(0), get { params }) }
    factory { params -> DecryptionController(params.get<Fragment>(0), get { params }) }
    // The same parameters are forwarded, so callers must still supply the fragment at index 0.
    factory { params -> SuspendableDecryptionController(get { params }) }
    viewModel { BiometricViewModel(get(), get(), get(), get(), get()) }
}

/**
 * Loading this list brings in both the SDK and UI definitions together.
 */
val biometricModule = listOf(biometricSdkModule, biometricUIModule)
