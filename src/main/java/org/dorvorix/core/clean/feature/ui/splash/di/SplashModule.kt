/*
 * Registers a Koin module that builds SplashViewModel inside the SplashFragment scope. Every
 * dependency except the context provider comes from other Koin definitions through get(). The
 * app-instance-id use case is resolved with instanceIdConsumer passed in as a definition
 * parameter.
 */
package org.dorvorix.core.clean.feature.ui.splash.di

import org.dorvorix.core.clean.base.extension.instanceIdConsumer
import org.dorvorix.core.clean.feature.ui.splash.SplashFragment
import org.dorvorix.core.clean.feature.ui.splash.SplashViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

const val SPLASH_LOGO_DEFINITION = "splash_logo"

val splashModule = module {
    scope<SplashFragment> {
        viewModel {
            // contextProvider is a lambda, so androidContext() runs each time the view model calls
            // it rather than once when the view model is built.
            SplashViewModel(
                contextProvider = { androidContext() },
                isGooglePlayServicesAvailable = get(),
                isUserResolvableError = get(),
                getErrorDialog = get(),
                getErrorString = get(),
                getAppInstanceId = get { parametersOf(instanceIdConsumer) },
                getAppVersionStatus = get(),
                getInitLanguageIso3 = get(),
                getLanguages = get(),
                getCountries = get(),
                getLastLogin = get()
            )
        }
    }
}
