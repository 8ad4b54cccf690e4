/*
 * Koin module that declares the mailing-address view model only inside the
 * EditMailingAddressActivity scope.
 */
package org.dorvorix.core.clean.feature.ui.profile.edit.di

import org.dorvorix.core.activity.profile.edit.EditMailingAddressActivity
import org.dorvorix.core.clean.feature.ui.profile.edit.viewmodel.EditMailingAddressViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val editProfileUIModule = module {

    scope<EditMailingAddressActivity> {

        // get() resolves the GetMailingCountries constructor argument from the Koin graph.
        viewModel { EditMailingAddressViewModel(get()) }
    }
}
