/*
 * Registers Koin view-model factories for the limits screens, each inside a scope named after a
 * host fragment class. Each factory takes its identifiers from parameters supplied at request time
 * and resolves its use cases from the container. Each is also bound to LimitsViewModel, so the
 * shared type can be requested inside either scope.
 */
package org.dorvorix.core.clean.feature.ui.limit.di

import org.dorvorix.core.clean.feature.ui.limit.fragment.AccountLimitsHostFragment
import org.dorvorix.core.clean.feature.ui.limit.fragment.CardLimitsHostFragment
import org.dorvorix.core.clean.feature.ui.limit.fragment.LimitsFragment
import org.dorvorix.core.clean.feature.ui.limit.viewmodel.AccountLimitsViewModel
import org.dorvorix.core.clean.feature.ui.limit.viewmodel.CardLimitsViewModel
import org.dorvorix.core.clean.feature.ui.limit.viewmodel.LimitsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val limitsUiModule = module {
    scope(named<AccountLimitsHostFragment>()) {
        // Only the account id comes from the caller's parameters, so the requester must pass
        // exactly that value.
        viewModel { params ->
            AccountLimitsViewModel(
                accountId = params.get(),
                getAccountLimits = get(),
                getAccount = get(),
                getSelectedAccount = get()
            )
        } bind LimitsViewModel::class
    }
    scope(named<CardLimitsHostFragment>()) {
        // The caller must supply both the card type name and the account id as parameters.
        viewModel { params ->
            CardLimitsViewModel(
                cardTypeName = params.get(),
                accountId = params.get(),
                getCardLimits = get(),
                getAccount = get(),
                getSelectedAccount = get()
            )
        } bind LimitsViewModel::class
    }
    scope(named<LimitsFragment>()) {
    }
}
