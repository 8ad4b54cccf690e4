/*
 * Registers a Koin module that builds DipTransferConfirmationViewModel, resolving its one
 * constructor dependency from the container.
 */
package org.dorvorix.core.clean.feature.ui.payment.dip.di

import org.dorvorix.core.clean.feature.ui.payment.dip.viewmodel.DipTransferConfirmationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val dipTransferUIModule = module {
    viewModel { DipTransferConfirmationViewModel(get()) }
}
