/*
 * Serves statement months from a remote API and a local cache, returning each result as an Either
 * whose Left side carries a Failure. getMonths chooses between cache and network by the cache's
 * relevance flag, and writes a successful network fetch back to the cache. observeMonths streams
 * cache changes as domain months. The cache writers return Right(None) once the cache call
 * returns, without checking its outcome.
 */
package org.dorvorix.core.clean.feature.sdk.statements.data

import java.net.SocketTimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.core.clean.feature.sdk.statements.data.entity.MonthsForStatementsEntity
import org.dorvorix.core.clean.feature.sdk.statements.domain.converter.toMonthCacheEntities
import org.dorvorix.core.clean.feature.sdk.statements.domain.converter.toMonthCacheEntity
import org.dorvorix.core.clean.feature.sdk.statements.domain.converter.toMonths
import org.dorvorix.core.clean.feature.sdk.statements.domain.converter.toStatementsRequest
import org.dorvorix.core.clean.feature.sdk.statements.domain.model.Month
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.map
import org.dorvorix.either.success

interface StatementsRepository {
  fun observeMonths(): Flow<Either<Failure<*>, List<Month>>>
  fun updateMonths(): Either<Failure<*>, None>
  fun getMonths(): Either<Failure<*>, List<Month>>
  fun saveMonths(months: List<Month>): Either<Failure<*>, None>
  fun saveMonth(month: Month): Either<Failure<*>, None>
  fun requestStatements(months: List<Month>, type: Long): Either<Failure<*>, None>
  fun clearCache(): Either<Failure<*>, None>

  class NetworkAndCache(
    private val statementsApi: StatementsApi,
    private val statementsCache: StatementsCache
  ) : Repository(), StatementsRepository {

    // Each call builds a new scope and shared flow. WhileSubscribed keeps the cache flow running
    // only while collectors exist. A failed cache result must carry a non-null exception, or the
    // !! throws.
    override fun observeMonths(): Flow<Either<Failure<*>, List<Month>>> = statementsCache.observeMonths()
        .map<_, Either<Failure<*>, List<Month>>> { result ->
          if (result.isSuccessful) success(result.value.toMonths())
          else failure(cacheFailureFactory.produce(result.exception!!))
        }
        .shareIn(CoroutineScope(Dispatchers.IO), SharingStarted.WhileSubscribed())

    // Drops the months and keeps only success or failure. A network refresh happens only when the
    // cache is not relevant; otherwise this just reads the cache.
    override fun updateMonths() = getMonths().map({ None })

    // Served from cache while it is relevant, otherwise fetched from the network and cached
    override fun getMonths(): Either<Failure<*>, List<Month>> {
      return if (statementsCache.isRelevant) {
        val months = statementsCache.getMonths()
        if (months.isSuccessful) success(months.value.toMonths())
        else failure(cacheFailureFactory.produce(months.exception!!))
      } else {
        requestMonthsForStatements().apply {
          // apply returns the original Either, so the caller gets the fetched months unchanged.
          // Only a Right result is cached, and a Left passes through without touching the cache.
          if (this is Either.Right) statementsCache.saveMonths(b.toMonthCacheEntities())
        }
      }
    }

    override fun saveMonths(months: List<Month>): Either<Failure<*>, None> = Either.Right(None).apply {
      statementsCache.saveMonths(months.toMonthCacheEntities())
    }

    override fun saveMonth(month: Month): Either<Failure<*>, None> = Either.Right(None).apply {
      statementsCache.saveMonth(month.toMonthCacheEntity())
    }

    override fun requestStatements(months: List<Month>, type: Long) =
        request(statementsApi.sendStatements(months.toStatementsRequest(type)))

    override fun clearCache(): Either<Failure<*>, None> = Either.Right(None).apply { statementsCache.clear() }

    private fun requestMonthsForStatements(): Either<Failure<*>, List<Month>> {
      val monthsForStatements = statementsApi.getStatements()
      // Declared outside the try so a null body can fall back to EMPTY, which is still converted
      // to months.
      var monthsForStatementsEntity = MonthsForStatementsEntity.EMPTY

      try {
        monthsForStatements.execute().run {
          if (this.isSuccessful) {
            monthsForStatementsEntity = this.body() ?: MonthsForStatementsEntity.EMPTY
            // Conversion errors are wrapped in MapperException so the outer catch reports them as
            // UnexpectedError rather than as a network error.
            val months = try {
              monthsForStatementsEntity.toMonths()
            } catch (e: Throwable) {
              throw MapperException(e)
            }
            return Either.Right(months)
          }
          // Reached for any unsuccessful HTTP response. The factory turns the response itself into
          // a failure, so no exception is involved.
          return Either.Left(networkFailureFactory.produce(this))
        }
      } catch (ex: Throwable) {
        // The when branches are tested in order and the first match wins. A connectivity error
        // keeps its force-logout flag alongside the wrapped cause.
        return Either.Left(
            when (ex) {
              is DorvoRixConnectivityException -> {
                Failure.NetworkConnection(
                    ex.isForceLogOut,
                    Failure.UnexpectedError(ex))
              }
              is MapperException ->
                Failure.UnexpectedError(ex)
              is DorvoRixException ->
                Failure.UnexpectedError(ex)
              is SocketTimeoutException ->
                Failure.Timeout(ex)
              else -> {
                // Any other throwable is treated as a network error, and the original request is
                // attached for context.
                Failure.UnexpectedNetworkError(ex, monthsForStatements.request())
              }
            })
      }
    }
  }
}
