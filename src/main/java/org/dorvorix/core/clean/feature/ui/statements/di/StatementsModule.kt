/*
 * Registers the statements screen's ViewModel with Koin inside the StatementsFragment scope.
 */
package org.dorvorix.core.clean.feature.ui.statements.di

import org.dorvorix.core.clean.feature.ui.statements.StatementsFragment
import org.dorvorix.core.clean.feature.ui.statements.StatementsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val statementsUiModule = module {
    scope<StatementsFragment> {
        // Each get() resolves one of the four constructor dependencies from Koin.
        viewModel { StatementsViewModel(get(), get(), get(), get()) }
    }
}
