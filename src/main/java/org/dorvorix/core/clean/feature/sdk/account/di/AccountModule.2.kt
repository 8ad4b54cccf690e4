package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ClearAccountsCache
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.CloseAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.CloseOtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccountsForTransfer
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccountsWithCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccountInMainCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetLastAddedOtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetLastViewedAccountId
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetMainAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.HasAccountInCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.IsLinkCardAvailable
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.RenameAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.RenameOtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.SetAccountAsDefault
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Every binding is a factory, so each injection builds a fresh interactor and no instance state is
 * shared between callers.
 */
val accountModule = module {
    // androidContext() only resolves when Koin was started with an Android context; without it,
    // resolving this interactor throws.
    factory<GetLastViewedAccountId> { GetLastViewedAccountId(androidContext(), get()) }
    factory<GetAccounts> { GetAccounts(get()) }
    factory<GetAccountsWithCurrency> { GetAccountsWithCurrency(get()) }
    factory<GetAccountsForTransfer> { GetAccountsForTransfer(get()) }
    factory<HasAccountInCurrency> { HasAccountInCurrency(get()) }
    factory<GetMainAccount> { GetMainAccount(get()) }
    // Each get() is resolved by the type of its constructor parameter, so the two dependencies
    // must have distinct bound types here.
    factory<GetDefaultAccountInMainCurrency> { GetDefaultAccountInMainCurrency(get(), get()) }
    factory<ClearAccountsCache> { ClearAccountsCache(get()) }
    factory<ObserveAccounts> { ObserveAccounts(get()) }
    factory<IsLinkCardAvailable> { IsLinkCardAvailable(get()) }
    factory<GetLastAddedOtherAccount> { GetLastAddedOtherAccount(get()) }

    // Each of these is built from a single dependency resolved from the same graph.
    factory<RenameAccount> { RenameAccount(get()) }
    factory<CloseAccount> { CloseAccount(get()) }
    factory<SetAccountAsDefault> { SetAccountAsDefault(get()) }
    factory<RenameOtherAccount> { RenameOtherAccount(get()) }
    factory<CloseOtherAccount> { CloseOtherAccount(get()) }
}

private const val NAME_ACCOUNTS_STORAGE = "accounts"
