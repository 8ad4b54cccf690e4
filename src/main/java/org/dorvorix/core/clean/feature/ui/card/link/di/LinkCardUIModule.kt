/*
 * Registers the card-linking view models with Koin, each inside its own scope. Three scopes are
 * keyed by fragment type and one by a string name, so each view model resolves only from within
 * its scope.
 */
package org.dorvorix.core.clean.feature.ui.card.link.di

import org.dorvorix.core.clean.feature.sdk.app.domain.model.LocalAppConfig
import org.dorvorix.core.clean.feature.ui.card.link.fragment.CardTokenFragment
import org.dorvorix.core.clean.feature.ui.card.link.fragment.CreateAccountFragment
import org.dorvorix.core.clean.feature.ui.card.link.fragment.SelectAccountFragment
import org.dorvorix.core.clean.feature.ui.card.link.viewmodel.CardActivationViewModel
import org.dorvorix.core.clean.feature.ui.card.link.viewmodel.CardTokenViewModel
import org.dorvorix.core.clean.feature.ui.card.link.viewmodel.CreateAccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val SCOPE_ACTIVATE_LINKED_CARD = "SCOPE_ACTIVATE_LINKED_CARD"

val linkCardUIModule = module {
    scope(TypeQualifier(CardTokenFragment::class)) {
        viewModel { CardTokenViewModel(get()) }
    }
    scope(TypeQualifier(CreateAccountFragment::class)) {
        viewModel { CreateAccountViewModel() }
    }
    scope(TypeQualifier(SelectAccountFragment::class)) { }
    // This scope is keyed by a string name, not a fragment type, so callers must create the scope
    // under this same name to obtain CardActivationViewModel.
    scope(named(SCOPE_ACTIVATE_LINKED_CARD)) {
        viewModel {
            // Both link dependencies are resolved with get(), and ePinIsEnabled is read from
            // LocalAppConfig each time this view model is built.
            CardActivationViewModel(
                linkCardToExistingAccount = get(),
                linkCardToNewAccount = get(),
                ePinIsEnabled = get<LocalAppConfig>().ePinEnabled
            )
        }
    }
}
