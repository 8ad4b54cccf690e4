package org.dorvorix.core.clean.feature.sdk.legal.data

import org.dorvorix.base.domain.failure.Failure

/**
 * Produces a failure with [thisPlus] and, if it is a bad request, maps it further with [other].
 */
class ChainedFailureFactory(
    private val thisPlus: Failure.Factory<Any>,
    private val other: Failure.Factory<Any>
) : Failure.Factory<Any> {

    /**
     * Only a BadRequest goes on to the second factory, and it receives that failure rather than
     * the original reason.
     */
    override fun produce(reason: Any): Failure<*> = when (val firstLevelResult = thisPlus.produce(reason)) {
        is Failure.BadRequest -> other.produce(firstLevelResult)
        else -> firstLevelResult
    }

}
