/*
 * Defines, with Koin, how the account settings host screen and the account settings screen each
 * build their view model. Each view model is declared inside its own fragment's scope, gets the
 * account id as injection parameter 0, and gets every other collaborator from the container by
 * type.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.di

import org.dorvorix.core.clean.feature.ui.account.settings.fragment.AccountSettingsFragment
import org.dorvorix.core.clean.feature.ui.account.settings.fragment.AccountSettingsHostFragment
import org.dorvorix.core.clean.feature.ui.account.settings.viewmodel.AccountSettingsHostViewModel
import org.dorvorix.core.clean.feature.ui.account.settings.viewmodel.AccountSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val accountSettingsModule = module {

    // Declared in this scope, so this view model resolves only from an AccountSettingsHostFragment
    // scope, and the caller must pass a Long at parameter index 0.
    scope<AccountSettingsHostFragment> {
        viewModel { params ->
            AccountSettingsHostViewModel(
                accountId = params.get<Long>(0),
                getAccount = get(),
                getSelectedAccount = get(),
                clearAccountsCache = get()
            )
        }
    }

    scope<AccountSettingsFragment> {
        // Same pattern as the host: index 0 of params is the account id, and the other ten
        // arguments are looked up by their declared types.
        viewModel { params ->
            AccountSettingsViewModel(
                accountId = params.get<Long>(0),
                getAccount = get(),
                getSelectedAccount = get(),
                setAccountAsDefault = get(),
                renameAccount = get(),
                closeAccount = get(),
                getClientConfig = get(),
                clientEngaging = get(),
                getActiveWalletId = get(),
                hasTokenizedCard = get(),
                isAccountEligibleForGPay = get()
            )
        }
    }
}
