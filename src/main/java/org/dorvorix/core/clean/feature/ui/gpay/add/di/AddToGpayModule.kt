/*
 * Koin module that provides AddToGPayViewModel within the scope named after AddToGPayFragment.
 */
package org.dorvorix.core.clean.feature.ui.gpay.add.di

import org.dorvorix.core.clean.feature.ui.gpay.add.AddToGPayFragment
import org.dorvorix.core.clean.feature.ui.gpay.add.AddToGPayViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val addToGpayModule = module { scope(named<AddToGPayFragment>()) {

    // The card id is passed in as a parameter, and Koin resolves the three other constructor
    // arguments.
    viewModel { (cardId: Long) ->
        AddToGPayViewModel(
            cardId,
            get(),
            get(),
            get()
        )
    }

} }
