/*
 * Registers, inside the ChangeCardPinFragment scope, a Koin factory for ChangeCardPinViewModel
 * that takes three caller-supplied parameters and resolves three more dependencies from the
 * container.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.changepin.di

import org.dorvorix.core.clean.feature.ui.card.settings.changepin.fragment.ChangeCardPinFragment
import org.dorvorix.core.clean.feature.ui.card.settings.changepin.viewmodel.ChangeCardPinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val changeCardPinModule = module {

    scope<ChangeCardPinFragment> {
        viewModel {
            // The first three arguments are positional and come from the fragment's
            // parametersOf(accountId, cardId, cardType), so the order on both sides must match.
            ChangeCardPinViewModel(
                it[0],
                it[1],
                it[2],
                get(),
                get(),
                get()
            )
        }
    }
}
