/*
 * Registers Koin view-model factories for the two consent screens, each declared inside the scope
 * of its own fragment.
 */
package org.dorvorix.core.clean.feature.ui.consents.di

import org.dorvorix.core.clean.feature.ui.consents.ManageConsentsFragment
import org.dorvorix.core.clean.feature.ui.consents.ManageConsentsViewModel
import org.dorvorix.core.clean.feature.ui.consents.ManageOpenBankingConsentsFragment
import org.dorvorix.core.clean.feature.ui.consents.ManageOpenBankingConsentsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val manageConsentsModule = module {
    scope<ManageConsentsFragment> {
        viewModel {
            // Koin resolves both constructor arguments by type from the graph.
            ManageConsentsViewModel(get(), get())
        }
    }
    scope<ManageOpenBankingConsentsFragment> {
        viewModel {
            ManageOpenBankingConsentsViewModel(get(), get())
        }
    }
}
