/*
 * Builds a failure from a reason with the first factory, passes a BadRequest result to the second
 * factory for another pass, and returns every other result unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.profile.data

import org.dorvorix.base.domain.failure.Failure

internal class ChainedFailureFactory(private val first: Failure.Factory<Any>, private val second: Failure.Factory<Any>) : Failure.Factory<Any> {
    override fun produce(reason: Any): Failure<*> {
        val failure = first.produce(reason)
        return when (failure) {
            is Failure.BadRequest -> second.produce(failure)
            else -> failure
        }
    }
}
