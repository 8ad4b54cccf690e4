/*
 * Closeable holder for the current Sca job; close clears the job, so later readers see null.
 */
package org.dorvorix.core.clean.feature.sdk.sca.job

import java.io.Closeable
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.ui.sca.model.ScaResult
import org.dorvorix.either.Either

class ScaPort : Port<String, Either<Failure<*>, ScaResult>>, Closeable {
    override fun close() {
        this.job = null
    }

    /**
     * Starts empty until a job is assigned.
     */
    override var job: Connector<String, Either<Failure<*>, ScaResult>>? = null

    companion object {
        fun create(): ScaPort = ScaPort()
    }
}
