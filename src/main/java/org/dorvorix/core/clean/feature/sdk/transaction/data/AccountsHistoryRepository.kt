/*
 * Serves transaction history to the domain layer from a Retrofit API and an in-memory cache,
 * returning Either with a Failure on the Left. getTransactions is the central path: it reads the
 * cache unless forced or the account has no entry, otherwise it runs the request, converts it,
 * refreshes that account in the accounts cache, and saves the list, which also pushes it to
 * observeTransactions subscribers. Transaction details skip the cache. Requests use Call.execute
 * and so block the calling thread, which keeps the network methods off the main thread.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import java.net.SocketTimeoutException
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.exception.DataNotFoundException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountCacheEntity
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toAccountCacheEntity
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.AccountTransactionsEntity
import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.TransactionDetailsEntity
import org.dorvorix.core.clean.feature.sdk.transaction.domain.converter.toAccountTransactions
import org.dorvorix.core.clean.feature.sdk.transaction.domain.converter.toDetails
import org.dorvorix.core.clean.feature.sdk.transaction.domain.converter.toTransactionCacheEntities
import org.dorvorix.core.clean.feature.sdk.transaction.domain.converter.toTransactions
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.AccountHistoryItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TransactionItem
import org.dorvorix.either.Either
import org.dorvorix.either.map
import retrofit2.Call
import retrofit2.Response

interface AccountsHistoryRepository {
    fun observeTransactions(accountId: Long): Either<Failure<*>, LiveData<List<TransactionItem>>>
    fun updateTransactions(accountId: Long, force: Boolean): Either<Failure<*>, UseCase.None>
    fun markTransactionsAsIrrelevant()
    fun markTransactionsAsIrrelevant(accountId: Long)
    fun saveTopVisibleHistoryItem(accountId: Long, item: AccountHistoryItem): Either<Failure<*>, UseCase.None>
    fun getTopVisibleHistoryItem(accountId: Long): Either<Failure<*>, AccountHistoryItem>
    fun getTransactionDetails(id: Long, typeId: Long): Either<Failure<*>, Details>
    fun getTransactions(accountId: Long, force: Boolean = false): Either<Failure<*>, List<TransactionItem>>
    fun clearCache(): Either<Failure<*>, UseCase.None>

    /**
     * Writes the accounts cache only as a side effect of converting a history response.
     */
    class NetworkAndCache(
        private val historyApi: AccountHistoryApi,
        private val historyMemoryCache: AccountsHistoryMemoryCache,
        private val accountsMemoryCache: AccountsMemoryCache
    ) : Repository(), AccountsHistoryRepository {
        // Always Right, even for an account with no entry yet, in which case the LiveData stays
        // empty until a save; the mapping runs on each emission while observed.
        override fun observeTransactions(accountId: Long): Either<Failure<*>, LiveData<List<TransactionItem>>> {
            val liveData = Transformations.map(historyMemoryCache.observeTransactions(accountId)) {
                it.toTransactions()
            }
            return Either.Right(liveData)
        }

        // Keeps only success or failure; observers receive the list through the save in
        // getTransactions.
        override fun updateTransactions(accountId: Long, force: Boolean): Either<Failure<*>, UseCase.None> {
            return getTransactions(accountId, force).map { UseCase.None }
        }

        // Both overloads drop only cached lists, not top items, so the next getTransactions for
        // those accounts goes to the network.
        override fun markTransactionsAsIrrelevant() {
            historyMemoryCache.markAsIrrelevant()
        }

        override fun markTransactionsAsIrrelevant(accountId: Long) {
            historyMemoryCache.markAsIrrelevant(accountId)
        }

        // Always succeeds; the item is held in memory only.
        override fun saveTopVisibleHistoryItem(accountId: Long, item: AccountHistoryItem): Either<Failure<*>, UseCase.None> {
            historyMemoryCache.saveTopHistoryItem(accountId, item)
            return Either.Right(UseCase.None)
        }

        override fun getTopVisibleHistoryItem(accountId: Long): Either<Failure<*>, AccountHistoryItem> {
            val result = historyMemoryCache.getTopHistoryItem(accountId)
            return if (result.isSuccessful) {
                // The cast checks nothing at compile time; it holds for items stored by
                // saveTopVisibleHistoryItem, and another type stored under this id would throw
                // ClassCastException.
                Either.Right(result.value as AccountHistoryItem)
            } else {
                // Relies on a failed Result carrying its exception.
                Either.Left(cacheFailureFactory.produce(result.exception!!))
            }
        }

        // Example: with force false and a cached entry for account 5, the cache answers; with
        // force true, or after markTransactionsAsIrrelevant(5), the request runs.
        override fun getTransactions(accountId: Long, force: Boolean): Either<Failure<*>, List<TransactionItem>> =
            if (force || !historyMemoryCache.isRelevant(accountId)) {
                requestTransactions(accountId).also {
                    if (it is Either.Right) {
                        // Only a Right result is cached; on a Left any previous entry stays and
                        // observers get nothing new.
                        val transactionCache = it.b.toTransactionCacheEntities()

                        historyMemoryCache.save(accountId, transactionCache)
                    }
                }
            } else {
                val result = historyMemoryCache.get(accountId)
                if (result.isSuccessful) {
                    Either.Right(result.value.toTransactions())
                } else {
                    Either.Left(cacheFailureFactory.produce(result.exception!!))
                }
            }

        override fun getTransactionDetails(id: Long, typeId: Long): Either<Failure<*>, Details> {
            // Passed in the API's order, typeId then id, which is the reverse of this method's
            // parameters.
            val call: Call<TransactionDetailsEntity> = historyApi.getTransactionDetails(typeId, id)
            // Connectivity exceptions are matched before the general DorvoRixException branch, so
            // they become NetworkConnection with their force-logout flag; timeouts become Timeout,
            // and anything unlisted becomes UnexpectedNetworkError with the request.
            return try {
                val response: Response<TransactionDetailsEntity> = call.execute()
                if (response.isSuccessful) {
                    // A successful response without a body converts from the EMPTY entity instead
                    // of null.
                    val entity = response.body() as? TransactionDetailsEntity ?: TransactionDetailsEntity.EMPTY
                    // Wrapping in MapperException makes the catch report conversion errors as
                    // UnexpectedError rather than as network errors.
                    val details = try {
                        entity.toDetails()
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(details)
                } else {
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Maps request and conversion errors to failures
                when (e) {
                    is DorvoRixConnectivityException ->
                        Either.Left(Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)))
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }

        override fun clearCache(): Either<Failure<*>, UseCase.None> {
            // Clears lists and top items but not the accounts cache.
            historyMemoryCache.clear()
            return Either.Right(UseCase.None)
        }

        // Splits the response into the account and its transactions; this runs inside
        // requestTransactions' try, so a failing account-cache update also becomes a
        // MapperException and nothing gets cached.
        private fun convertToTransactions(entity: AccountTransactionsEntity): List<TransactionItem> {
            val (account, transactions) = entity.toAccountTransactions()
            updateAccountCache(account)
            return transactions
        }

        // Merges rather than replaces: fields not copied from the response keep their cached
        // values. Example: a cached account with extra details gets the new balance and flags
        // while those details stay.
        private fun updateAccountCache(account: Account) {
            val result = accountsMemoryCache.get(account.id)
            // Only DataNotFoundException is replaced by the EMPTY entity as a starting point;
            // other results pass through to the value read below.
            val currentAccount = if (result.exception is DataNotFoundException) {
                Result.success(AccountCacheEntity.EMPTY)
            } else {
                result
            }.value.toAccount().copy(
                id = account.id,
                name = account.name,
                balance = account.balance,
                state = account.state,
                isOwn = account.isOwn,
                isShared = account.isShared,
                isMyShared = account.isMyShared,
                isMain = account.isMain,
                isDefault = account.isDefault,
                isSupervised = account.isSupervised
            )

            // Later readers of accountsMemoryCache see the balance and flags from this history
            // response.
            accountsMemoryCache.save(currentAccount.toAccountCacheEntity())
        }

        // Same error mapping as getTransactionDetails; here conversion also writes the accounts
        // cache, and getTransactions stores the result.
        private fun requestTransactions(accountId: Long): Either<Failure<*>, List<TransactionItem>> {
            val call: Call<AccountTransactionsEntity> = historyApi.getTransactions(accountId)
            return try {
                val response: Response<AccountTransactionsEntity> = call.execute()
                if (response.isSuccessful) {
                    // A body-less success still goes through conversion and the account-cache
                    // update using the EMPTY entity.
                    val entity = response.body() as? AccountTransactionsEntity ?: AccountTransactionsEntity.EMPTY
                    val transactions = try {
                        convertToTransactions(entity)
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(transactions)
                } else {
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // Maps request and conversion errors to failures
                when (e) {
                    is DorvoRixConnectivityException ->
                        Either.Left(Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)))
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }
    }
}
