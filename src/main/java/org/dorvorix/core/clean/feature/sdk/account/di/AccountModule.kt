package org.dorvorix.core.clean.feature.sdk.account.di

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.data.datasource.SharedPreferencesCache
import org.dorvorix.base.data.datasource.SharedPreferencesStorage
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountCurrenciesCache
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsApi
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsSharedPreferencesStorage
import org.dorvorix.core.clean.feature.sdk.account.data.api.OtherAccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountCacheEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OtherAccountCacheEntity
import org.dorvorix.core.clean.feature.sdk.account.data.service.AccountCurrenciesCacheService
import org.dorvorix.core.clean.feature.sdk.account.data.service.AccountsMemoryCacheService
import org.dorvorix.core.clean.feature.sdk.account.data.service.AccountsNetworkService
import org.dorvorix.core.clean.feature.sdk.account.data.service.AccountsSharedPreferencesStorageService
import org.dorvorix.core.clean.feature.sdk.account.data.service.OtherAccountsMemoryCacheService
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ClearAccountsCache
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.CloseAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.CloseOtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.CreateNewAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccountAvailableCurrencies
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccountsForTransfer
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetAccountsWithCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetCard
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetDefaultAccountInMainCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetLastAddedOtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetLastViewedAccountId
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetMainAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetOpeningAccountFee
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetOtherAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetQuickPayDefaultDestination
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.GetSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.HasAccountInCurrency
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.IsLinkCardAvailable
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveSelectedAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ObserveSelectedAccountPosition
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.RenameAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.RenameOtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.SelectAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.SetAccountAsDefault
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.UpdateSelectedAccount
import org.dorvorix.core.clean.feature.sdk.currency.data.entity.CurrencyListCacheEntity
import org.koin.core.qualifier.named
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module for the account feature; the container resolves every `get()` here lazily, at first
 * request, so the order of definitions does not matter.
 */
val accountModule = module {
    // Interactors are factories: each injection gets a new instance, so none of them may keep
    // state meant to outlive one caller.
    factory { GetAccounts() }
    factory { ObserveAccounts() }
    factory { ObserveAccount() }
    factory { GetAccount() }
    factory { GetOtherAccounts() }
    factory { GetDefaultAccount() }
    factory { GetOpeningAccountFee() }
    factory { GetAccountAvailableCurrencies() }
    factory { CreateNewAccount() }
    factory { ClearAccountsCache() }
    factory { IsLinkCardAvailable() }
    factory { HasAccountInCurrency() }
    factory { GetMainAccount() }
    factory { GetAccountsWithCurrency() }
    factory { GetDefaultAccountInMainCurrency() }
    factory { GetAccountsForTransfer() }
    factory { CloseOtherAccount() }
    factory { GetLastAddedOtherAccount() }
    factory { RenameAccount() }
    factory { RenameOtherAccount() }
    factory { CloseAccount() }
    factory { SetAccountAsDefault() }
    factory { GetLastViewedAccountId() }
    factory { GetSelectedAccount() }
    factory { UpdateSelectedAccount() }
    factory { SelectAccount() }
    factory { ObserveSelectedAccount() }
    factory { ObserveSelectedAccountPosition() }
    factory { GetQuickPayDefaultDestination() }
    factory { GetCard() }

    // A single instance is shared by every consumer; `bind` also registers it under the interface,
    // so the concrete class and `AccountsRepository` both resolve to that one object.
    single { AccountsRepository.NetworkAndMemoryCacheAndStorage() } bind
        AccountsRepository::class

    // Each service is a singleton bound to its interface, so anything that asks for the interface
    // gets the one shared instance, and data held in the caches is visible to all of them.
    single { AccountsNetworkService() } bind AccountsApi::class
    single { AccountsMemoryCacheService() } bind AccountsMemoryCache::class
    single { OtherAccountsMemoryCacheService() } bind OtherAccountsMemoryCache::class
    single { AccountCurrenciesCacheService() } bind AccountCurrenciesCache::class
    single { AccountsSharedPreferencesStorageService() } bind AccountsSharedPreferencesStorage::class

    // The qualifier is needed because the type argument of `MemoryCache` is erased at runtime, so
    // unqualified definitions for different entity types would share one key and clash. Consumers
    // must ask with the same `TypeQualifier`.
    single(TypeQualifier(AccountCacheEntity::class)) {
        MemoryCache<AccountCacheEntity>()
    }

    // Kept apart from the account cache so the two entity lists never share storage.
    single(TypeQualifier(OtherAccountCacheEntity::class)) {
        MemoryCache<OtherAccountCacheEntity>()
    }

    // This cache persists through the storage named "accounts" below; the name must match exactly,
    // or resolution fails when the cache is first created.
    single(TypeQualifier(CurrencyListCacheEntity::class)) {
        SharedPreferencesCache<CurrencyListCacheEntity>(
            storage = get(named("accounts")),
            coder = get()
        )
    }

    // A single named storage, shared with every other definition that asks for
    // `named("accounts")`.
    single(named("accounts")) {
        SharedPreferencesStorage(
            sharedPreferences = get(),
            coder = get()
        )
    }
}
