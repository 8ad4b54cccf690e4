/*
 * Serves account data by putting a Retrofit API in front of in-memory caches for own accounts,
 * other accounts and per-hash currencies, and storing the last viewed account id in shared
 * preferences. Every result is returned as an Either, with a Failure on the left. A read uses its
 * cache while the cache is relevant and the caller has not forced a refresh; otherwise it requests
 * the network and writes a successful result back into that cache. Changes go straight to the
 * network and then remove, invalidate or clear cache entries so that later reads refetch. Fetched
 * accounts are also copied into the AccountManager and OtherAccountManager singletons as old-style
 * objects, and every request blocks the calling thread through call.execute.
 */
package org.dorvorix.core.clean.feature.sdk.account.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import java.net.SocketTimeoutException

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.loadFromStorage
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.base.domain.repository.saveToStorage
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountCurrenciesCache
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsApi
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsSharedPreferencesStorage
import org.dorvorix.core.clean.feature.sdk.account.data.api.OtherAccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountAvailableCurrenciesEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountListNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountNameNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.CreatedAccountNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OpenAccountFeeNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OtherAccountEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OtherAccountListEntity
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toAccountCacheEntities
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toAccountCacheEntity
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toAccountFeeMap
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOldAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOtherAccountsCacheEntities
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOtherAccounts
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toCurrencyCacheEntities
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toCurrencyMap
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountCards
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountFee
import org.dorvorix.core.clean.feature.sdk.account.domain.model.CreateAccountParams
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.managers.AccountManager
import org.dorvorix.core.managers.OtherAccountManager
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

import retrofit2.Call

/**
 * Contract for reading, changing and invalidating accounts; most operations return Either, while
 * the three cache-marking operations at the end return nothing.
 */
interface AccountsRepository {

    /**
     * In the implementation, a null walletId reuses the last non-empty wallet id that was passed
     * in, and force skips the memory cache.
     */
    fun getAccounts(walletId: String? = null, force: Boolean = false): Either<Failure<*>, List<Account>>

    fun observeAccounts(): Either<Failure<*>, LiveData<List<Account>>>

    fun getOtherAccounts(force: Boolean): Either<Failure<*>, List<OtherAccount>>

    fun getAccount(
        id: Long,
        walletId: String? = null,
        force: Boolean = false
    ): Either<Failure<*>, Account>

    fun createAccount(
        secretAnswer: String,
        params: CreateAccountParams
    ): Either<Failure<*>, Account>

    fun closeAccount(secretAnswer: String, id: Long): Either<Failure<*>, UseCase.None>

    fun closeOtherAccount(id: Long): Either<Failure<*>, UseCase.None>
    fun renameAccount(
        id: Long,
        name: String
    ): Either<Failure<*>, UseCase.None>

    fun renameOtherAccount(
        id: Long,
        name: String
    ): Either<Failure<*>, UseCase.None>

    fun setAccountAsDefault(
        secretAnswer: String,
        id: Long
    ): Either<Failure<*>, UseCase.None>

    fun getOpeningAccountFee(): Either<Failure<*>, Map<Currency, AccountFee>>

    /**
     * The hash only keys the cached result in the implementation; it is not sent with the request.
     */
    fun getAccountAvailableCurrencies(hash: String): Either<Failure<*>, Map<Currency, AccountCards>>

    fun getLastViewedAccountId(): Either<Failure<*>, Long>

    fun saveLastViewedAccountId(accountId: Long): Either<Failure<*>, UseCase.None>

    fun observeLastViewedAccountId(): Either<Failure<*>, LiveData<Long>>

    fun clearCache(): Either<Failure<*>, UseCase.None>

    /**
     * Marks the whole own-accounts cache stale, so the next getAccounts without force goes to the
     * network.
     */
    fun markAccountsAsIrrelevant()

    fun markAccountAsIrrelevant(accountId: Long)

    fun removeAccountFromCache(accountId: Long)

    /**
     * Single implementation that routes each read through its cache before the API and updates the
     * caches after each change, with the shared-preferences storage kept only for the last viewed
     * account id.
     */
    class NetworkAndMemoryCacheAndStorage constructor(
        private val accountsApi: AccountsApi,
        private val accountsMemoryCache: AccountsMemoryCache,
        private val otherAccountsMemoryCache: OtherAccountsMemoryCache,
        private val accountCurrenciesCache: AccountCurrenciesCache,
        private val accountsSharedPreferencesStorage: AccountsSharedPreferencesStorage
    ) : Repository(), AccountsRepository {

        // Last non-empty wallet id seen by getAccounts or getAccount; it persists across calls and
        // is not cleared by clearCache.
        private var walletId: String? = null

        override fun getAccounts(walletId: String?, force: Boolean): Either<Failure<*>, List<Account>> {
            // The cache answers only when it is marked relevant and the caller did not force a
            // refresh.
            return if (accountsMemoryCache.isRelevant && not(force)) {
                val accounts = accountsMemoryCache.getAccounts()
                if (accounts.isSuccessful) {
                    success(accounts.value.toAccounts())
                } else {
                    // A failed cache read becomes a cache failure and does not fall back to the
                    // network; the exception is assumed present whenever the read is unsuccessful.
                    failure(cacheFailureFactory.produce(accounts.exception!!))
                }
            } else {
                // The wallet id is resolved before the request, so calling getAccounts("w1") and
                // then getAccounts(null) sends "w1" both times.
                requestAccounts(applyWalletId(walletId)).apply {
                    if (this is Either.Right) {
                        // The cache is overwritten only on success; after a network failure it
                        // keeps its earlier contents.
                        accountsMemoryCache.save(b.toAccountCacheEntities())
                    }
                }
            }
        }

        override fun observeAccounts(): Either<Failure<*>, LiveData<List<Account>>> {
            // Always Right; each list emitted by the cache is converted to domain accounts, and
            // the mapping runs only while the returned LiveData is observed.
            return Either.Right(Transformations.map(accountsMemoryCache.observeAccounts()) {
                it.toAccounts()
            })
        }

        override fun getOtherAccounts(force: Boolean): Either<Failure<*>, List<OtherAccount>> {
            // Follows the same cache-or-network rule as getAccounts, using the other-accounts
            // cache.
            return if (otherAccountsMemoryCache.isRelevant && not(force)) {
                val accounts = otherAccountsMemoryCache.getAccounts()
                if (accounts.isSuccessful) {
                    success(accounts.value.toOtherAccounts())
                } else {
                    failure(cacheFailureFactory.produce(accounts.exception!!))
                }
            } else {
                requestOtherAccounts().apply {
                    if (this is Either.Right) {
                        val otherAccounts = b
                        // The singleton is emptied before the fresh list is added, so it holds
                        // exactly the latest fetched other accounts; this runs before the memory
                        // cache is saved.
                        OtherAccountManager.getInstance().apply {
                            clearAccounts()
                            otherAccounts.map(OtherAccount::toOldAccount).forEach { oldAccount ->
                                updateModelObject(oldAccount)
                            }
                        }
                        otherAccountsMemoryCache.save(otherAccounts.toOtherAccountsCacheEntities())
                    }
                }
            }
        }

        override fun getAccount(
            id: Long,
            walletId: String?,
            force: Boolean
        ): Either<Failure<*>, Account> {
            // Relevance is checked per id, so markAccountAsIrrelevant(id) or renameAccount(id,
            // ...) forces only that account to refetch.
            return if (accountsMemoryCache.isRelevant(id) && not(force)) {
                val result = accountsMemoryCache.get(id)
                if (result.isSuccessful) {
                    success(result.value.toAccount())
                } else {
                    failure(cacheFailureFactory.produce(result.exception!!))
                }
            } else {
                // A single fetched account updates its own cache entry without replacing the rest
                // of the list.
                requestAccount(id, applyWalletId(walletId)).apply {
                    if (this is Either.Right) {
                        accountsMemoryCache.save(b.toAccountCacheEntity())
                    }
                }
            }
        }

        override fun createAccount(
            secretAnswer: String,
            params: CreateAccountParams
        ): Either<Failure<*>, Account> {
            // A successful response with no body is mapped from CreatedAccountNetworkEntity.EMPTY
            // rather than failing.
            return executeRequest(
                call = accountsApi.createAccount(secretAnswer, params.toNetworkEntity()),
                default = CreatedAccountNetworkEntity.EMPTY,
                transform = { it.toAccount() }
            ).apply {
                // Runs whatever the outcome, so even a failed create makes the next getAccounts
                // refetch the list.
                accountsMemoryCache.isRelevant = false
            }
        }

        override fun closeAccount(secretAnswer: String, id: Long): Either<Failure<*>, UseCase.None> {
            // On success only the closed id is dropped from the cache; on failure the whole list
            // is marked stale, so the next read asks the network.
            return request(accountsApi.closeAccount(secretAnswer, id)).apply {
                if (isRight) {
                    accountsMemoryCache.remove(id)
                } else {
                    accountsMemoryCache.isRelevant = false
                }
            }
        }

        override fun closeOtherAccount(id: Long): Either<Failure<*>, UseCase.None> {
            return request(accountsApi.closeOtherAccount(id)).apply {
                // Runs whether or not the close succeeded.
                otherAccountsMemoryCache.isRelevant = false
            }
        }

        override fun renameAccount(id: Long, name: String): Either<Failure<*>, UseCase.None> {
            // Renaming uses the same endpoint for own and other accounts; here only the renamed id
            // is invalidated, whatever the result.
            return request(
                accountsApi.renameAccount(id, AccountNameNetworkEntity(name))
            ).apply {
                accountsMemoryCache.markAsIrrelevant(id)
            }
        }

        override fun renameOtherAccount(id: Long, name: String): Either<Failure<*>, UseCase.None> {
            return request(
                accountsApi.renameAccount(id, AccountNameNetworkEntity(name))
            ).apply {
                // Sent through the same rename endpoint as renameAccount, but the whole
                // other-accounts cache is invalidated instead of a single id.
                otherAccountsMemoryCache.isRelevant = false
            }
        }

        override fun setAccountAsDefault(
            secretAnswer: String,
            id: Long
        ): Either<Failure<*>, UseCase.None> {
            return request(accountsApi.setAccountAsDefault(secretAnswer, id)).apply {
                // The cached accounts are cleared after either outcome, so every account is
                // reloaded on the next read.
                accountsMemoryCache.clear()
            }
        }

        override fun getOpeningAccountFee(): Either<Failure<*>, Map<Currency, AccountFee>> {
            // Not cached: every call goes to the network.
            return executeRequest(
                call = accountsApi.getOpeningAccountFee(),
                default = OpenAccountFeeNetworkEntity.EMPTY,
                transform = { it.toAccountFeeMap() }
            )
        }

        override fun getAccountAvailableCurrencies(hash: String)
                : Either<Failure<*>, Map<Currency, AccountCards>> {

            // There is no force flag, so while the entry for this hash is relevant the network is
            // never called.
            return if (accountCurrenciesCache.isRelevant(hash)) {
                val result = accountCurrenciesCache.get(hash)
                if (result.isSuccessful) {
                    success(result.value.toCurrencyMap())
                } else {
                    failure(cacheFailureFactory.produce(result.exception!!))
                }
            } else {
                requestAccountCurrencies().apply {
                    if (this is Either.Right) {
                        // The result is stored under the caller's hash, so different hashes keep
                        // separate entries.
                        accountCurrenciesCache.save(b.toCurrencyCacheEntities(), hash)
                    }
                }
            }
        }

        override fun getLastViewedAccountId(): Either<Failure<*>, Long> {
            // Wraps the stored id in an Either through loadFromStorage; storage errors become the
            // failure side.
            return loadFromStorage(accountsSharedPreferencesStorage.getLastViewedAccount())
        }

        // Persists through shared preferences, so unlike the memory caches the value is not
        // touched by clearCache.
        override fun saveLastViewedAccountId(accountId: Long): Either<Failure<*>, UseCase.None> = saveToStorage(
            accountsSharedPreferencesStorage.saveLastViewedAccount(accountId)
        )

        override fun observeLastViewedAccountId()
                : Either<Failure<*>, LiveData<Long>> {
            // Always Right; the LiveData comes straight from storage.
            return Either.Right(accountsSharedPreferencesStorage.observeLastViewedAccountId())
        }

        // The return type narrows to Either.Right because clearing cannot fail; the currency
        // cache, the stored last viewed id and the remembered wallet id are left in place.
        override fun clearCache(): Either.Right<UseCase.None> {
            accountsMemoryCache.clear()
            otherAccountsMemoryCache.clear()
            return Either.Right(UseCase.None)
        }

        override fun markAccountsAsIrrelevant() {
            // Affects only the own-accounts cache; other accounts and currencies keep their
            // relevance.
            accountsMemoryCache.isRelevant = false
        }

        override fun markAccountAsIrrelevant(accountId: Long) {
            // Only this id refetches on its next getAccount; the list relevance used by
            // getAccounts is a separate flag.
            accountsMemoryCache.markAsIrrelevant(accountId)
        }

        override fun removeAccountFromCache(accountId: Long) {
            // Drops the entry locally without any network call.
            accountsMemoryCache.remove(accountId)
        }

        // A missing accounts field maps to an empty list, so an empty Right is returned instead of
        // a failure.
        private fun requestAccounts(walletId: String?): Either<Failure<*>, List<Account>> {
            return executeRequest(
                call = accountsApi.getDipAccounts(walletId),
                default = AccountListNetworkEntity.EMPTY,
                transform = { entity ->
                    (entity.accounts ?: emptyList()).map(AccountNetworkEntity::toAccount).apply {
                        // Runs inside transform, so an error while storing into AccountManager is
                        // wrapped as a mapper error and the whole request fails.
                        AccountManager.getInstance().storeModelObjects(map(Account::toOldAccount))
                    }
                }
            )
        }

        private fun requestOtherAccounts(): Either<Failure<*>, List<OtherAccount>> {
            // thirdAccounts is used without a null fallback; if it is null, the resulting
            // exception is reported as an unexpected error through the mapper path.
            return executeRequest(
                call = accountsApi.getOtherAccounts(),
                default = OtherAccountListEntity.EMPTY,
                transform = { it.thirdAccounts.map(OtherAccountEntity::toOtherAccount) }
            )
        }

        // The fetched account is also pushed into AccountManager inside transform, before the
        // caller saves it to the memory cache.
        private fun requestAccount(id: Long, walletId: String?): Either<Failure<*>, Account> {
            return executeRequest(
                call = accountsApi.getAccount(id, walletId),
                default = AccountNetworkEntity.EMPTY,
                transform = {
                    val account = it.toAccount()
                    AccountManager.getInstance().updateModelObject(account.toOldAccount())
                    account
                }
            )
        }

        // Fetches the currencies without the hash; getAccountAvailableCurrencies keys the result.
        private fun requestAccountCurrencies(): Either<Failure<*>, Map<Currency, AccountCards>> {
            return executeRequest(
                call = accountsApi.getAccountAvailableCurrencies(),
                default = AccountAvailableCurrenciesEntity.EMPTY,
                transform = { it.toCurrencyMap() }
            )
        }

        // Executes the call, maps a successful body (or the default when it is missing) and
        // turns any thrown error or unsuccessful response into a failure.
        private inline fun <reified T : Any, R> executeRequest(
            call: Call<T>,
            default: T,
            transform: (T) -> R
        ): Either<Failure<*>, R> {
            // One outer catch turns every thrown error, including errors raised during mapping,
            // into a Left.
            return try {
                val response = call.execute()
                if (response.isSuccessful) {
                    // The reified safe cast sends a null body or a body of another type to the
                    // default; for example, a successful response with an empty body passes
                    // AccountNetworkEntity.EMPTY to transform.
                    val entity = (response.body() as? T) ?: default
                    // Mapping errors are wrapped so the outer catch reports them as
                    // UnexpectedError instead of UnexpectedNetworkError.
                    val result = try {
                        transform(entity)
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(result)
                } else {
                    // Non-2xx responses do not throw; networkFailureFactory builds the failure
                    // from the response.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Branches are tested in order, so the connectivity case is matched before the
                // general DorvoRixException case; any other error carries the original request for
                // context.
                when (e) {
                    is DorvoRixConnectivityException -> Either.Left(
                        Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e))
                    )
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }

        // Remembers a non-empty wallet id and falls back to the last remembered one otherwise.
        private fun applyWalletId(walletIdFromEvent: String?): String? {
            // Both null and "" keep the previous value: starting from null, applyWalletId("")
            // returns null, then applyWalletId("w2") returns "w2", and applyWalletId(null) also
            // returns "w2".
            if (!walletIdFromEvent.isNullOrEmpty()) {
                walletId = walletIdFromEvent
            }
            return walletId
        }
    }
}
