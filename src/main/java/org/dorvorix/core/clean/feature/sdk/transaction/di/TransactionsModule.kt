/*
 * Koin module wiring the transaction history feature. Interactors are factories, built fresh on
 * each injection, and they read an account id or transaction ids from the caller's first injection
 * parameter, so callers must supply it with parametersOf. The repository, the Retrofit API and
 * both memory caches are singles shared by every interactor. History data flows from
 * AccountHistoryApi through AccountsHistoryRepository.NetworkAndCache, which also uses the shared
 * cache service built over the two qualified MemoryCache instances.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.di

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountHistoryApi
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryMemoryCache
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryMemoryCacheService
import org.dorvorix.core.clean.feature.sdk.transaction.data.AccountsHistoryRepository
import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.TransactionCacheEntity
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.ClearTransactionsCache
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.GetAccountsHistory
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.GetSelectedTransactionPosition
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.GetTopVisibleHistoryItemPosition
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.GetTransactionDetails
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.HandleActionsType
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.HandleEmptyActionsType
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.HandleRepeatActionsType
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.ObserveAccountsHistory
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.SaveTopVisibleHistoryItemPosition
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.UpdateAccountsHistory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Qualifier name under which the transaction action-handler definition is registered and must be
 * requested.
 */
const val HANDLE_ACTIONS_TYPE_TRANSACTION = "handle_actions_type_transaction"

val transactionsModule = module {
    // The repository is requested by its interface, which resolves to the NetworkAndCache single
    // bound below.
    factory<GetTransactionDetails> {
        GetTransactionDetails(
            transactionsRepository = get<AccountsHistoryRepository>(),
            transactionIds = it.component1()
        )
    }
    // Builds a HandleEmptyActionsType with a HandleRepeatActionsType as its next. The bind also
    // lets it be resolved as HandleActionsType under this qualifier.
    factory<HandleEmptyActionsType>(qualifier = named(HANDLE_ACTIONS_TYPE_TRANSACTION)) {
        HandleEmptyActionsType(
            next = HandleRepeatActionsType(accountsRepository = get<AccountsRepository>())
        )
    } bind HandleActionsType::class
    factory<SaveTopVisibleHistoryItemPosition> {
        // The first parameter is passed directly and also forwarded as a Long into the third
        // dependency's own parameters. The call fails if that parameter is not a Long.
        SaveTopVisibleHistoryItemPosition(it.component1(), get(), get { parametersOf(it.component1<Long>()) })
    }
    // accountId comes from the caller's first parameter, so each injection is bound to one
    // account.
    factory<ObserveAccountsHistory> {
        ObserveAccountsHistory(
            accountId = it.component1(),
            historyRepository = get(),
            bannerRepository = get(),
            tilesRepository = get()
        )
    }
    // Takes the same arguments as GetAccountsHistory below. Each injection yields a new instance
    // tied to the account id passed in.
    factory<UpdateAccountsHistory> {
        UpdateAccountsHistory(
            accountId = it.component1(),
            historyRepository = get(),
            bannerRepository = get(),
            tilesRepository = get(),
            accountsRepository = get()
        )
    }

    factory<GetAccountsHistory> {
        GetAccountsHistory(
            accountId = it.component1(),
            historyRepository = get(),
            bannerRepository = get(),
            tilesRepository = get(),
            accountsRepository = get()
        )
    }
    // Same parameter-forwarding pattern as SaveTopVisibleHistoryItemPosition, so the first
    // parameter must again be a Long.
    factory<GetTopVisibleHistoryItemPosition> {
        GetTopVisibleHistoryItemPosition(it.component1(), get(), get { parametersOf(it.component1<Long>()) })
    }
    factory<GetSelectedTransactionPosition> {
        // Same parameter-forwarding pattern as SaveTopVisibleHistoryItemPosition.
        GetSelectedTransactionPosition(it.component1(), get(), get { parametersOf(it.component1<Long>()) })
    }
    // A new instance is built on each injection, while its dependency is resolved from the
    // container.
    factory<ClearTransactionsCache> { ClearTransactionsCache(get()) }

    // Created once per container, so every interactor shares one repository and its caches.
    single {
        AccountsHistoryRepository.NetworkAndCache(
            historyApi = get(),
            historyMemoryCache = get(),
            accountsMemoryCache = get()
        )
    } bind AccountsHistoryRepository::class
    // The API proxy is created once from the Retrofit instance that getRetrofit returns.
    single { getRetrofit().create(AccountHistoryApi::class.java) } bind AccountHistoryApi::class
    // Arguments are matched by qualifier: the list cache comes first and the single-entity cache
    // second.
    single {
        AccountsHistoryMemoryCacheService(
            get<MemoryCache<Long, List<TransactionCacheEntity>>>(TypeQualifier(List::class)),
            get(TypeQualifier(TransactionCacheEntity::class))
        )
    } bind AccountsHistoryMemoryCache::class
    // Both caches share the MemoryCache type, so each is told apart by a type qualifier
    single<MemoryCache<Long, List<TransactionCacheEntity>>>(qualifier = TypeQualifier(List::class)) { MemoryCache() }
    // Holds one TransactionCacheEntity per Long key, as opposed to the list-valued cache above.
    single<MemoryCache<Long, TransactionCacheEntity>>(qualifier = TypeQualifier(TransactionCacheEntity::class)) { MemoryCache() }
}
