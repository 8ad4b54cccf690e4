/*
 * Defines the wallet operations the feature uses, plus a client that forwards each one to a
 * GPayGoogleApi. The four Activity-based operations pass the API's return value straight to the
 * inherited request helper and return its Either. The three suspend queries instead await the
 * returned Task themselves and turn any thrown error into a Failure. They rethrow only when the
 * calling coroutine itself has been cancelled. Listener registration is forwarded without wrapping
 * or a result.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.data

import android.app.Activity

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.issuer.TokenStatus

import java.util.concurrent.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.tasks.await

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.failure.GoogleApiFailure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.request
import org.dorvorix.core.clean.feature.sdk.gpay.domain.failure.GPayFailure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.CardTokenizationRequest
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.GPayRequestCode
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

interface GPayGoogleRepository {

    fun createWallet(activity: Activity, requestCode: GPayRequestCode): Either<Failure<*>, UseCase.None>

    fun tokenizeCard(activity: Activity, request: CardTokenizationRequest): Either<Failure<*>, UseCase.None>

    fun setCardAsDefault(activity: Activity, tokenReferenceId: String): Either<Failure<*>, UseCase.None>

    fun deleteCard(activity: Activity, tokenReferenceId: String): Either<Failure<*>, UseCase.None>

    suspend fun getActiveWalletId(): Either<Failure<*>, String>

    suspend fun getHardwareStableId(): Either<Failure<*>, String>

    suspend fun getTokenStatus(tokenReferenceId: String): Either<Failure<*>, TokenStatus>

    fun registerDataChangedListener(listener: () -> Unit)

    /**
     * Holds no state besides the API and one failure factory, which all three suspend queries
     * share.
     */
    class GPayGoogleClient(
        private val gPayGoogleApi: GPayGoogleApi
    ): GPayGoogleRepository, Repository() {

        // Maps an ApiException to a Failure; it is built once per client and reused by every
        // query.
        private val failureFactory = GPayFailure.Factory()

        // The caller's requestCode is forwarded unchanged, whereas the other Activity calls get
        // codes fixed inside GPayGoogleService.
        override fun createWallet(
            activity: Activity,
            requestCode: GPayRequestCode
        ): Either<Failure<*>, UseCase.None> =
            request(gPayGoogleApi.createWallet(activity, requestCode))

        override fun tokenizeCard(
            activity: Activity,
            request: CardTokenizationRequest
        ): Either<Failure<*>, UseCase.None> =
            request(gPayGoogleApi.tokenizeCard(activity, request))

        override fun setCardAsDefault(
            activity: Activity,
            tokenReferenceId: String
        ): Either<Failure<*>, UseCase.None> =
            request(
                gPayGoogleApi.setCardAsDefault(activity, tokenReferenceId)
            )

        override fun deleteCard(
            activity: Activity,
            tokenReferenceId: String
        ): Either<Failure<*>, UseCase.None> =
            request(
                gPayGoogleApi.deleteCard(activity, tokenReferenceId)
            )

        // Suspends until the task finishes. Every Throwable is returned as a failure, except that
        // cancellation of the calling coroutine is rethrown. A message-less cancellation gets
        // text naming this client object, not the task.
        override suspend fun getActiveWalletId(): Either<Failure<*>, String> {
            // The task is obtained outside the try, so an exception thrown while creating it is
            // not mapped here and reaches the caller directly.
            val task = gPayGoogleApi.getActiveWalletId()
            return try {
                success(task.await())
            } catch (e: Throwable) {
                currentCoroutineContext().ensureActive()
                // Maps task errors to domain failures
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

        // Follows the same await-and-map flow as getActiveWalletId, this time for the stable
        // hardware ID task.
        override suspend fun getHardwareStableId(): Either<Failure<*>, String> {
            val task = gPayGoogleApi.getStableHardwareId()
            return try {
                success(task.await())
            } catch (e: Throwable) {
                // If the caller's coroutine was cancelled, ensureActive throws here, so a
                // cancelled caller never receives a Failure value and the mapping below is
                // skipped.
                currentCoroutineContext().ensureActive()
                // The type tests sort each error. An ApiException from Play services goes through
                // the factory. A CancellationException raised while the caller is still active,
                // such as a task cancelled on its own side, becomes Canceled. A MapperException is
                // an unexpected error. Any other Throwable, including an Error, becomes
                // UnexpectedNetworkError.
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

        // Passes the reference ID through unchanged; the service then looks the token up under one
        // fixed token provider.
        override suspend fun getTokenStatus(tokenReferenceId: String): Either<Failure<*>, TokenStatus> {
            val task = gPayGoogleApi.getTokenStatus(tokenReferenceId)
            return try {
                success(task.await())
            } catch (e: Throwable) {
                // As in the other queries, this check lets only the caller's own cancellation
                // escape as an exception.
                currentCoroutineContext().ensureActive()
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

        // No Either is returned, so this method cannot report a registration failure to its
        // caller.
        override fun registerDataChangedListener(listener: () -> Unit) {
            gPayGoogleApi.registerDataChangedListener(listener)
        }
    }
}
