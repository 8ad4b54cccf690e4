/*
 * Tells Koin how to build the quick-pay view model. The definition sits inside a scope named after
 * QuickPayFragment. There, the viewModel factory looks up seven dependencies by type and passes
 * them by position to QuickPayViewModel.
 */
package org.dorvorix.core.clean.feature.ui.topup.quickpay.di

import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetQuickPayDefaultDestination
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade
import org.dorvorix.core.clean.feature.sdk.topup.domain.interactor.GetPopularAmounts
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.CalculateTopupFee
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.GetPaymentTypes
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.GetPlnAccounts
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator.TopupQuickPay
import org.dorvorix.core.clean.feature.ui.topup.quickpay.QuickPayFragment
import org.dorvorix.core.clean.feature.ui.topup.quickpay.QuickPayViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val quickPayUiModule = module {
    // Because the definition lives in this scope, it resolves only from a scope tied to
    // QuickPayFragment and not from the root container.
    scope(named<QuickPayFragment>()) {
        viewModel {
            // Arguments must follow the constructor's parameter order. Each get throws when
            // resolved if no definition is registered for that type.
            QuickPayViewModel(
                get<GetPaymentTypes>(),
                get<CalculateTopupFee>(),
                get<TopupQuickPay>(),
                get<GetPlnAccounts>(),
                get<GetQuickPayDefaultDestination>(),
                get<GetPopularAmounts>(),
                get<AnalyticsFacade>()
            )
        }
    }
}
