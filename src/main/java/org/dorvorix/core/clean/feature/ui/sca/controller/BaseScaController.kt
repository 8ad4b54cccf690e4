/*
 * Base for a chain of SCA controllers, where each subclass falls back to the next controller by
 * calling super.authenticate.
 */
package org.dorvorix.core.clean.feature.ui.sca.controller

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.ui.sca.controller.failure.ScaChallengeFailure
import org.dorvorix.core.clean.feature.ui.sca.model.ScaResult
import org.dorvorix.either.Either

abstract class BaseScaController(
    protected val next: ScaController? = null
) : ScaController {

    /**
     * At the end of the chain, where next is null, the result is NoScaProvided.
     */
    override suspend fun authenticate(): Either<Failure<*>, ScaResult> =
        next?.authenticate() ?: Either.Left(ScaChallengeFailure.NoScaProvided)
}
