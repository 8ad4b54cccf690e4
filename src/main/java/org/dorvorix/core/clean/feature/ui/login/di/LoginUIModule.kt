/*
 * This Koin module declares LoginViewModel inside the LoginFragment scope, so each fragment scope
 * gets its own view model.
 */
package org.dorvorix.core.clean.feature.ui.login.di

import org.dorvorix.core.clean.feature.ui.login.fragment.LoginFragment
import org.dorvorix.core.clean.feature.ui.login.viewmodel.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginUIModule = module {

    scope<LoginFragment> {

        viewModel {
            // The first three arguments come, in order, from parameters passed at injection time,
            // and the other sixteen are resolved from the container. The caller must pass at least
            // three parameters.
            LoginViewModel(
                it[0],
                it[1],
                it[2],
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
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

}
