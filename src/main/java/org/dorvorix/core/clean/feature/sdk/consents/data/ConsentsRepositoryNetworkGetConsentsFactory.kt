package org.dorvorix.core.clean.feature.sdk.consents.data

import org.dorvorix.base.domain.failure.Failure

/**
 * Failure factory that hands bad request failures produced by [thisPlus] on to [other]
 */
internal class ConsentsRepositoryNetworkGetConsentsFactory(private val thisPlus: Failure.Factory<Any>,
                                                           private val other: Failure.Factory<Failure.BadRequest>)
  : Failure.Factory<Any> {
    /**
     * Only a BadRequest from [thisPlus] is passed to [other]; any other failure is returned
     * unchanged.
     */
    override fun produce(reason: Any): Failure<out Any> =
            when (val produce = thisPlus.produce(reason)) {
                is Failure.BadRequest -> other.produce(produce)
                else -> produce
            }
}
