/*
 * Wraps a reCAPTCHA client behind suspend calls that return Either values instead of throwing. The
 * interface sets a lifecycle of init, verify and disable. The implementation keeps the handle from
 * init, passes it to each execute and close call, and drops it once close succeeds. All three
 * calls run under one mutex, so the shared handle is never read while another call is replacing
 * it.
 */
package org.dorvorix.core.clean.feature.sdk.recaptcha.data

import android.content.Context

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle

import java.util.concurrent.CancellationException

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.failure.GoogleApiFailure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.map
import org.dorvorix.either.success

interface UserVerifierRepository {
    suspend fun init(context: Context): Either<Failure<out Any>, UseCase.None>
    suspend fun verify(action: String): Either<Failure<out Any>, String>
    suspend fun disable(): Either<Failure<out Any>, Boolean>

    class ReCaptchaUserVerifierRepository(
        private val reCaptchaApi: ReCaptchaApi,
        private val failureFactory: GoogleApiFailure.Factory
    ) : Repository(), UserVerifierRepository {
        // Held for the whole of each method, including the await, so a verify started during init
        // waits until the new handle is stored.
        private val mutex = Mutex()

        // Null before a successful init and after a successful disable; verify and disable pass it
        // on as it stands.
        private var handle: RecaptchaHandle? = null

        override suspend fun init(context: Context): Either<Failure<out Any>, UseCase.None> = mutex.withLock {
            val task = reCaptchaApi.init(context)
            // Task errors become failures; errors from obtaining the task propagate
            val result: Either<Failure<out Any>, RecaptchaHandle> = try {
                success(task.await())
            } catch (e: Throwable) {
                // Maps by type: a cancellation becomes Canceled, an ApiException goes through the
                // factory, a MapperException becomes UnexpectedError and anything else, for
                // example an IOException, becomes UnexpectedNetworkError.
                failure(
                    when (e) {
                        is CancellationException ->
                            GoogleApiFailure.Canceled(e.message ?: "Task $this was cancelled normally.")
                        is ApiException -> failureFactory.produce(e)
                        is MapperException -> Failure.UnexpectedError(e)
                        else -> Failure.UnexpectedNetworkError(e)
                    }
                )
            }
            // The handle is stored only on success, so a failed init leaves any earlier handle in
            // place.
            result.map {
                handle = it
                UseCase.None
            }
        }

        override suspend fun verify(action: String): Either<Failure<out Any>, String> = mutex.withLock {
            val recaptchaAction = RecaptchaAction(action)
            // The task is obtained outside the try, so an exception from execute itself is thrown
            // to the caller rather than returned as a failure.
            val task = reCaptchaApi.execute(handle, recaptchaAction)
            try {
                val data = task.await()
                // Wrapping errors from reading the token in MapperException routes them to
                // UnexpectedError instead of UnexpectedNetworkError.
                val tokenResult = try {
                    data.tokenResult
                } catch (e: Throwable) {
                    throw MapperException(e)
                }
                success(tokenResult)
            } catch (e: Throwable) {
                failure(
                    when (e) {
                        is CancellationException ->
                            GoogleApiFailure.Canceled(e.message ?: "Task $this was cancelled normally.")
                        is ApiException -> failureFactory.produce(e)
                        is MapperException -> Failure.UnexpectedError(e)
                        else -> Failure.UnexpectedNetworkError(e)
                    }
                )
            }
        }

        override suspend fun disable(): Either<Failure<out Any>, Boolean> = mutex.withLock {
            val task = reCaptchaApi.close(handle)
            val result: Either<Failure<out Any>, Boolean> = try {
                success(task.await())
            } catch (e: Throwable) {
                failure(
                    when (e) {
                        is CancellationException ->
                            GoogleApiFailure.Canceled(e.message ?: "Task $this was cancelled normally.")
                        is ApiException -> failureFactory.produce(e)
                        is MapperException -> Failure.UnexpectedError(e)
                        else -> Failure.UnexpectedNetworkError(e)
                    }
                )
            }
            // The handle is cleared only when close succeeds, so after a failure the same handle
            // can be closed again; the Boolean from the task is returned unchanged.
            result.map {
                handle = null
                it
            }
        }
    }
}
