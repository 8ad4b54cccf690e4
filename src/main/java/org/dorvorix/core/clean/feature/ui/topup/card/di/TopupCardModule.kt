package org.dorvorix.core.clean.feature.ui.topup.card.di

import org.dorvorix.core.clean.feature.ui.topup.card.SelectCardFragment
import org.dorvorix.core.clean.feature.ui.topup.card.TopupCardFragment
import org.dorvorix.core.clean.feature.ui.topup.card.TopupCardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val topupCardUIModule = module {
    // topup fragment
    scope<TopupCardFragment> {
        // Declared inside the TopupCardFragment scope, so it resolves only from that fragment's
        // scope.
        viewModel {
            // defaultSourceAccountId is the first parameter passed when the view model is requested.
            // Requesting it without parameters fails at it[0].
            TopupCardViewModel(
                defaultSourceAccountId = it[0],
                getSelectedAccount = get(),
                selectAccount = get(),
                getAccounts = get(),
                getOtherAccounts = get(),
                closeOtherAccount = get(),
                getDefaultAccountInMainCurrency = get(),
                getLastAddedOtherAccount = get(),
                calculateTopupFee = get(),
                topupAccount = get(),
                getPopularAmounts = get(),
                getCardNetwork = get(),
                analytics = get()
            )
        }
    }

    // select other card fragment
    scope<SelectCardFragment> {
    }
}
