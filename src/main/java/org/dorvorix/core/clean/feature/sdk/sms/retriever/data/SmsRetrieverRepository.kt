/*
 * Starts SMS retrieval through SmsRetrieverApi and turns the outcome into an Either, with
 * UseCase.None on success and a Failure otherwise. The Google implementation awaits the Play
 * services task and then maps thrown errors to domain failures by their type.
 */
package org.dorvorix.core.clean.feature.sdk.sms.retriever.data

import android.content.Context

import com.google.android.gms.common.api.ApiException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.tasks.await

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.failure.GoogleApiFailure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

interface SmsRetrieverRepository {

  suspend fun start(context: Context): Either<Failure<*>, UseCase.None>

  class Google(
    private val smsRetrieverApi: SmsRetrieverApi,
    private val failureFactory: GoogleApiFailure.Factory,
  ) : Repository(), SmsRetrieverRepository {

    override suspend fun start(context: Context): Either<Failure<*>, UseCase.None> {
      // This call sits outside the try, so an exception thrown while obtaining the task reaches
      // the caller instead of becoming a failure.
      val task = smsRetrieverApi.start(context)
      val factory = failureFactory
      return try {
        task.await()
        // errors while mapping the result are reported as MapperException
        val none = try {
          UseCase.None
        } catch (e: Throwable) {
          throw MapperException(e)
        }
        success(none)
      } catch (e: Throwable) {
        // For example, an ApiException from the task becomes whatever the factory produces, and
        // any exception not listed becomes UnexpectedNetworkError.
        failure(
          when (e) {
            is CancellationException -> GoogleApiFailure.Canceled(e.message ?: "Task $this was cancelled normally.")
            is ApiException -> factory.produce(e)
            is MapperException -> Failure.UnexpectedError(e)
            else -> Failure.UnexpectedNetworkError(e)
          }
        )
      }
    }
  }
}
