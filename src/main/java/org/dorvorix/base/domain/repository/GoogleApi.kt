/*
 * Awaits Google Play services Tasks inside coroutines and turns the outcome into Either. A success
 * value can be mapped first. Any throwable becomes a Failure picked by its type: task
 * cancellation, ApiException through the caller's factory, mapper error, or else an unexpected
 * network error.
 */
package org.dorvorix.base.domain.repository

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.tasks.await
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.failure.GoogleApiFailure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

/**
 * The argument is evaluated before this runs, so it only wraps a Unit call that has already
 * finished; the result is always Right(UseCase.None).
 */
fun Repository.request(
        noResult: Unit
): Either<Failure<*>, UseCase.None> = Either.Right(UseCase.None)

/**
 * The awaited value is ignored and replaced by UseCase.None.
 */
suspend inline fun Repository.requestNone(
        task: Task<Void>,
        failureFactory: GoogleApiFailure.Factory
): Either<Failure<*>, UseCase.None> = request(task, { UseCase.None }, failureFactory)

suspend inline fun <T, R> Repository.request(
        task: Task<T>,
        mapper: (T) -> R,
        failureFactory: GoogleApiFailure.Factory
): Either<Failure<*>, R> {
    return try {
        val value = task.await()
        // Mapping errors are wrapped so they are reported apart from network errors
        val mapped = try {
            mapper(value)
        } catch (error: Throwable) {
            throw MapperException(error)
        }
        success(mapped)
    } catch (error: Throwable) {
        // Rethrows if this coroutine was itself cancelled, so the caller's cancellation
        // propagates; only a Task cancelled on its own side reaches the Canceled branch.
        currentCoroutineContext().ensureActive()
        // Anything not matched above, including non-API errors thrown by await, becomes
        // UnexpectedNetworkError.
        failure(when (error) {
            is CancellationException -> GoogleApiFailure.Canceled(
                    error.message ?: "Task $this was cancelled normally."
            )
            is ApiException -> failureFactory.produce(error)
            is MapperException -> Failure.UnexpectedError(error)
            else -> Failure.UnexpectedNetworkError(error)
        })
    }
}

/**
 * Same failure handling as the mapping overload, but the awaited value is returned as it is.
 */
suspend inline fun <T> Repository.request(
        task: Task<T>,
        failureFactory: GoogleApiFailure.Factory
): Either<Failure<*>, T> {
    return try {
        success(task.await())
    } catch (error: Throwable) {
        currentCoroutineContext().ensureActive()
        failure(when (error) {
            is CancellationException -> GoogleApiFailure.Canceled(
                    error.message ?: "Task $this was cancelled normally."
            )
            is ApiException -> failureFactory.produce(error)
            is MapperException -> Failure.UnexpectedError(error)
            else -> Failure.UnexpectedNetworkError(error)
        })
    }
}
