package org.dorvorix.core.clean.feature.ui.sca.controller

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.ui.sca.model.ScaResult
import org.dorvorix.either.Either

/**
 * A single SCA step. Implementations may be chained so that each can fall back to another.
 */
interface ScaController {

    /**
     * Authenticate the user from SCA requirements and returns either a [ScaResult] or a [Failure]
     * in case of a error.
     *
     */
    suspend fun authenticate(): Either<Failure<*>, ScaResult>
}
