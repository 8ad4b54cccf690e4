package org.dorvorix.core.clean.feature.sdk.client.data

import org.dorvorix.base.domain.failure.Failure

/**
 * Produces a failure with [first]; a bad request failure is passed on to [second].
 */
class FailureFactoryChain(

    private val first: Failure.Factory<Any>,
    private val second: Failure.Factory<Any>

) : Failure.Factory<Any> {

    override fun produce(reason: Any): Failure<*> =
        with(first.produce(reason)) {
            // The second factory receives the BadRequest failure itself, not the original reason.
            when (this) {
                is Failure.BadRequest -> second.produce(this)
                else -> this
            }
        }
}
