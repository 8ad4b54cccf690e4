/*
 * Registers the account feature with Koin so callers can look its parts up by type. Use cases are
 * factories, built anew on each request, while the repository, network service, caches and storage
 * are singletons shared by every request. Each `bind` lets a singleton also be found through an
 * interface, and each qualifier keeps definitions that may share a type apart. A lookup resolves
 * only after this module has been loaded when Koin starts, and a definition whose dependency is
 * missing fails when it is resolved, not when the module is declared.
 */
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The block runs once when the value is first used and only records definitions; no object is
 * built until something asks for it.
 */
val accountModule = module {
    // Every `get()` is resolved from the constructor parameter's type each time a new instance is
    // made, so two callers never share one use-case object.
    factory<GetAccounts> { GetAccounts(get()) }
    factory<ObserveAccounts> { ObserveAccounts(get()) }
    // With `definition =`, the registered type is the return type of the given definition value,
    // so the declared type comes from that value rather than from a type argument here.
    factory(definition = ObserveAccountFactory)
    factory(definition = GetAccountProvider)
    factory(definition = GetOtherAccountsProvider)
    factory(definition = GetDefaultAccountProvider)
    factory(definition = GetOpeningAccountFeeProvider)
    factory(definition = GetAccountAvailableCurrenciesProvider)
    factory(definition = CreateNewAccountProvider)
    factory<ClearAccountsCache> { ClearAccountsCache(get()) }
    factory<IsLinkCardAvailable> { IsLinkCardAvailable(get()) }
    factory<HasAccountInCurrency> { HasAccountInCurrency(get()) }
    factory<GetMainAccount> { GetMainAccount(get()) }
    factory<GetAccountsWithCurrency> { GetAccountsWithCurrency(get()) }
    // Each of the two `get()` calls is resolved separately by the type of its own constructor
    // parameter, so reordering parameters needs no change here as long as their types differ.
    factory<GetDefaultAccountInMainCurrency> { GetDefaultAccountInMainCurrency(get(), get()) }
    factory<GetAccountsForTransfer> { GetAccountsForTransfer(get()) }
    factory<CloseOtherAccount> { CloseOtherAccount(get()) }
    factory<GetLastAddedOtherAccount> { GetLastAddedOtherAccount(get()) }
    factory<RenameAccount> { RenameAccount(get()) }
    factory<RenameOtherAccount> { RenameOtherAccount(get()) }
    factory<CloseAccount> { CloseAccount(get()) }
    factory<SetAccountAsDefault> { SetAccountAsDefault(get()) }
    // `androidContext()` needs the Android context to have been given to Koin at start-up; if it
    // was not, resolving this factory throws instead of returning an object.
    factory<GetLastViewedAccountId> { GetLastViewedAccountId(androidContext(), get()) }
    factory(definition = GetSelectedAccountFactory)
    factory(definition = UpdateSelectedAccountFactory)
    factory(definition = SelectAccountFactory)
    factory(definition = ObserveSelectedAccountFactory)
    factory(definition = ObserveSelectedAccountPositionFactory)
    factory(definition = GetQuickPayDefaultDestinationFactory)
    factory(definition = GetCardFactory)

    // `bind` adds `AccountsRepository` as a second key for this one instance, so a lookup by that
    // interface and a lookup by the definition's own type return the same object and any state
    // inside it.
    single(definition = NetworkAndMemoryCacheAndStorageFactory) bind
        AccountsRepository::class

    // As a singleton, this service is built at most once and then handed to every lookup of either
    // its own type or `AccountsApi`.
    single(definition = AccountsNetworkServiceFactory) bind AccountsApi::class
    single(definition = AccountsMemoryCacheServiceFactory) bind AccountsMemoryCache::class
    single(definition = OtherAccountsMemoryCacheServiceFactory) bind OtherAccountsMemoryCache::class
    single(definition = AccountCurrenciesCacheServiceFactory) bind AccountCurrenciesCache::class
    single(definition = AccountsSharedPreferencesStorageServiceFactory) bind AccountsSharedPreferencesStorage::class

    // The type qualifier adds a key to this definition, so a lookup finds it only by passing the
    // same `TypeQualifier`; without it, several unqualified definitions of one type would collide
    // under a single key.
    single(TypeQualifier(AccountCacheEntity::class), definition = AccountCacheMemoryCache)

    // This definition is kept apart from the one above by its different qualifier class, even if
    // both definitions produce the same type.
    single(TypeQualifier(OtherAccountCacheEntity::class), definition = OtherAccountCacheMemoryCache)

    // The currencies cache service asks for this cache with the same `TypeQualifier`.
    single(TypeQualifier(CurrencyListCacheEntity::class), definition = CurrencyListCacheStorage)

    // A lookup for this definition must pass `named` with the same string, or it will find
    // nothing.
    single(named(NAME_ACCOUNTS_STORAGE), definition = AccountsStorageProvider)
}

/**
 * Changing this value changes the lookup key for the accounts storage, and any lookup that still
 * uses the old string will stop finding it.
 */
private const val NAME_ACCOUNTS_STORAGE = "accounts"
