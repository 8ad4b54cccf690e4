/*
 * Bridges the Sca job contract to a ScaController. Each proceed call suspends the caller and runs
 * controller.authenticate in a coroutine on the injected scope. The caller then resumes with the
 * Either that authenticate returns.
 */
package org.dorvorix.core.clean.feature.sdk.sca.job

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.ui.sca.controller.ScaController
import org.dorvorix.core.clean.feature.ui.sca.controller.failure.ScaChallengeFailure
import org.dorvorix.core.clean.feature.ui.sca.model.ScaResult
import org.dorvorix.either.Either

internal typealias ScaJob = Connector<String, Either<Failure<*>, ScaResult>>

internal class ScaConnector:
    Connector<String, Either<Failure<*>, ScaResult>> {

    constructor(scope: CoroutineScope, controller: ScaController) {
        this.scope = scope
        this.controller = controller
    }
    override suspend fun proceed(params: String): Either<Failure<*>, ScaResult> =
        suspendCancellableCoroutine {
            // Launching on the injected scope runs authenticate under that scope's context and
            // lifetime rather than the caller's.
            this.scope.launch {
                // The trailing lambda is the cancellation handler, used if the caller was
                // cancelled before this resume.
                it.resume(this@ScaConnector.controller.authenticate()) {
                    Either.Left(ScaChallengeFailure.NoScaProvided)
                }
            }
        }

    private val scope: CoroutineScope
    private val controller: ScaController
}
