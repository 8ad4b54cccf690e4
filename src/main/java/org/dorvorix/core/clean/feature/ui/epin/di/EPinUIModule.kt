package org.dorvorix.core.clean.feature.ui.epin.di

import org.dorvorix.core.clean.feature.ui.epin.SetEPinFragment
import org.dorvorix.core.clean.feature.ui.epin.SetEPinViewModel
import org.dorvorix.core.clean.feature.ui.epin.fragment.ChangeCardEPinFragment
import org.dorvorix.core.clean.feature.ui.epin.viewmodel.ChangeCardEPinViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ePinUIModule = module {
    // Resolved through the set e-PIN destination's back stack entry, so the card pick dialog and
    // the form share it.
    scope<SetEPinFragment> {
        viewModel { SetEPinViewModel(get(), get(), get(), get(), get()) }
    }
}

val changeCardEPinUIModule = module {
    scope<ChangeCardEPinFragment> {
        // The card id is the fragment's parametersOf value.
        viewModel { (cardId: Long) -> ChangeCardEPinViewModel(cardId, get()) }
    }
}
