/*
 * Registers, inside the settings fragment's Koin scope, a view model built from two positional
 * parameters plus two injected dependencies.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.thirdparty.di

import org.dorvorix.core.clean.feature.ui.card.settings.thirdparty.fragment.ThirdPartyCardSettingsFragment
import org.dorvorix.core.clean.feature.ui.card.settings.thirdparty.viewmodel.ThirdPartyCardSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val thirdPartyCardSettingsModule = module {

    scope<ThirdPartyCardSettingsFragment> {
        viewModel {
            ThirdPartyCardSettingsViewModel(
                cardName = it[0],
                accountId = it.get<Number>(1).toLong(),
                renameOtherAccount = get(),
                unlinkCard = get()
            )
        }
    }
}
