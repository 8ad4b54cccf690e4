/*
 * Runs a use case and handles ScaFailure.ConfirmationRequired by asking the port's job to confirm
 * the failure data. On success, the result is stored under that data as the request id before the
 * call repeats, so the retry sees it. Every other outcome returns the original failure.
 */
package org.dorvorix.core.clean.feature.sdk.sca.domain.extension

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.di.get
import org.dorvorix.core.clean.feature.sdk.sca.data.ScaCredentialsStore
import org.dorvorix.core.clean.feature.sdk.sca.data.model.RequestId
import org.dorvorix.core.clean.feature.sdk.sca.domain.failure.ScaFailure
import org.dorvorix.core.clean.feature.sdk.sca.job.ScaPort
import org.dorvorix.core.clean.feature.ui.sca.extension.flatMapLeftSuspendable
import org.dorvorix.core.clean.feature.ui.sca.extension.foldSuspendable
import org.dorvorix.core.clean.feature.ui.sca.model.ScaResult
import org.dorvorix.either.Either
import org.dorvorix.either.Either.Left

private val credentialStore: ScaCredentialsStore by lazy {
    get(ScaCredentialsStore::class)
}

/**
 * Recursion continues while the job keeps confirming and the use case keeps requiring
 * confirmation, with one proceed call per round.
 */
suspend operator fun <T, P> UseCase<out T, in P>.invoke(
    params: P,
    scaPort: ScaPort,
): Either<Failure<*>, T> =
    invoke(params).flatMapLeftSuspendable { failure ->
        when (failure) {
            is ScaFailure.ConfirmationRequired -> {

                when (val result = scaPort.job?.proceed(failure.data)) {
                    // A missing job makes the safe call yield null, so the failure returns
                    // untouched.
                    null -> Left(failure)
                    else -> result.foldSuspendable(
                        fnL = { Left(failure) },
                        fnR = { scaResult ->
                            // Store the confirmation, then run the use case again
                            storeCredential(failure.data, scaResult)
                            invoke(params, scaPort)
                        },
                    )
                }
            }
            else -> Left(failure)
        }
    }

private fun storeCredential(requestKey: String, scaResult: ScaResult) {

    // The key is the failure's data string, the same value passed to proceed.
    credentialStore.putRecord(
        RequestId(requestKey), scaResult.value.unboxed
    )
}
