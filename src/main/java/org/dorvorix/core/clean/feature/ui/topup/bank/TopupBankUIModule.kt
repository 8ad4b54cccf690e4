/*
 * Registers Koin definitions per fragment scope, so each bank top-up screen gets its own view
 * model, and the full-screen fragment also gets a clipboard manager.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank

import android.content.ClipboardManager
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val topupBankUIModule = module {
    scope<TopupBankFragment> {
        // Scoped, so each TopupBankFragment scope holds one ClipboardManager, dropped with that
        // scope.
        scoped<ClipboardManager> {
            androidContext().getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
        }
        viewModel { TopupBankViewModel(get()) }
    }
    scope<TopupBankNoFddFragment> {
        // This module declares no GetClientProfile, so another loaded module must supply it.
        viewModel { TopupBankNoFddViewModel(get()) }
    }
}
