/*
 * This Koin module binds DefaultLoginNavigation as LoginNavigation inside the LoginFragment scope,
 * so each fragment scope gets its own instance.
 */
package org.dorvorix.core.clean.feature.ui.login.di

import org.dorvorix.core.clean.feature.ui.login.fragment.LoginFragment
import org.dorvorix.core.clean.feature.ui.login.navigation.DefaultLoginNavigation
import org.dorvorix.core.clean.feature.ui.login.navigation.LoginNavigation
import org.koin.dsl.bind
import org.koin.dsl.module

val loginNavigationModule = module {
    scope<LoginFragment> {
        scoped { DefaultLoginNavigation(get()) } bind LoginNavigation::class
    }
}
