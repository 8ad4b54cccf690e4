/*
 * Registers a Koin module that builds HomeViewModel, resolving each of its seven use-case
 * dependencies from the container with get().
 */
package org.dorvorix.core.clean.feature.ui.home.di

import org.dorvorix.core.clean.feature.ui.home.HomeFragment
import org.dorvorix.core.clean.feature.ui.home.HomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val homeModule = module {
    // Declared in the HomeFragment scope, so the view model can only be resolved from that
    // fragment's scope, and every dependency must be bound elsewhere in the graph.
    scope<HomeFragment> {
        viewModel {
            HomeViewModel(
                getAccounts = get(),
                observeAccounts = get(),
                getActiveWalletId = get(),
                observeUnreadCount = get(),
                updateSelectedAccount = get(),
                observeSelectedAccount = get(),
                observeSelectedAccountPosition = get()
            )
        }
    }
}
