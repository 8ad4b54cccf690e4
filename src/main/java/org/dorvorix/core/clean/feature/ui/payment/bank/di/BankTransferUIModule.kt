/*
 * Registers the bank transfer confirmation view model with Koin, where get() resolves
 * SendBankTransfer from the loaded modules.
 */
package org.dorvorix.core.clean.feature.ui.payment.bank.di

import org.dorvorix.core.clean.feature.ui.payment.bank.viewmodel.BankTransferConfirmationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val bankTransferUIModule: Module = module {

    viewModel {
        BankTransferConfirmationViewModel(get())
    }
}
