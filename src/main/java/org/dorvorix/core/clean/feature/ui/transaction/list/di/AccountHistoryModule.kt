/*
 * Koin modules that wire the account history screen: accountsHistoryUiModule builds a
 * TransactionsViewModel within the TransactionsFragment scope for one account id, while
 * bannerUiModule registers single instances for banner conversion and navigation.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.di

import org.dorvorix.core.clean.feature.ui.transaction.details.fragment.DetailsFragment
import org.dorvorix.core.clean.feature.ui.transaction.list.TransactionsFragment
import org.dorvorix.core.clean.feature.ui.transaction.list.TransactionsViewModel
import org.dorvorix.core.clean.feature.ui.transaction.list.converter.BannerConverter
import org.dorvorix.core.clean.feature.ui.transaction.list.model.BannerPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.navigation.BannerNavigation
import org.dorvorix.core.clean.feature.ui.transaction.list.navigation.DefaultBannerNavigation
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Dependency injection [Module]-container for account history UI screen and its components
 */
val accountsHistoryUiModule = module {

    scope<TransactionsFragment> {
        viewModel {
            // The first injection parameter must be a Long account id, and the six parametersOf
            // lookups below forward it, so those definitions must accept it.
            val accountId: Long = it[0]
            TransactionsViewModel(
                accountId, get(), get(), get(), get(),
                get { parametersOf(accountId) },
                get { parametersOf(accountId) },
                get { parametersOf(accountId) },
                get { parametersOf(accountId) },
                get { parametersOf(accountId) },
                get { parametersOf(accountId) },
                get()
            )
        }
    }

    scope<DetailsFragment> {

    }
}

val bannerUiModule = module {
    // The converter lambda returns BannerPresentation.EMPTY every time, whatever it receives.
    single { BannerConverter { BannerPresentation.EMPTY } }
    // bind lets code that asks for BannerNavigation get this same DefaultBannerNavigation
    // instance.
    single { DefaultBannerNavigation() } bind BannerNavigation::class
}
