/*
 * Registers WalletViewModel in Koin under the WalletFragment scope qualifier.
 */
package org.dorvorix.core.clean.feature.ui.wallet.di

import org.dorvorix.core.clean.feature.ui.wallet.WalletFragment
import org.dorvorix.core.clean.feature.ui.wallet.WalletViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

val walletModule: Module = module {
    scope(TypeQualifier(WalletFragment::class)) {
        // Koin resolves each of the four constructor arguments by type.
        viewModel { WalletViewModel(get(), get(), get(), get()) }
    }
}
