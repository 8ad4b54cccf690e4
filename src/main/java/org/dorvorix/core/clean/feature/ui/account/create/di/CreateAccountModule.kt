/*
 * Registers the Koin wiring that builds CreateAccountViewModel within the CreateAccountFragment
 * scope, combining the caller's card string with injected dependencies.
 */
package org.dorvorix.core.clean.feature.ui.account.create.di

import org.dorvorix.core.clean.feature.sdk.app.domain.model.LocalAppConfig
import org.dorvorix.core.clean.feature.ui.account.create.CreateAccountFragment
import org.dorvorix.core.clean.feature.ui.account.create.CreateAccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val createAccountModule = module {
    scope<CreateAccountFragment> {
        // The card string must be passed as a parameter; nine dependencies resolve by position,
        // plus ePinEnabled taken from LocalAppConfig.
        viewModel { (openingCard: String) ->
            CreateAccountViewModel(
                openingCard, get(), get(), get(), get(), get(), get(), get(), get(), get(), get<LocalAppConfig>().ePinEnabled
            )
        }
    }
}
