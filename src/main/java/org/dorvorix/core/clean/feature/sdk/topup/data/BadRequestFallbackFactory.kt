/*
 * Runs the first factory and, only when it yields a BadRequest, hands that failure to the second
 * factory to produce the final result.
 */
package org.dorvorix.core.clean.feature.sdk.topup.data

import org.dorvorix.base.domain.failure.Failure

internal class BadRequestFallbackFactory(

    private val thisPlus: Failure.Factory<Any>,

    private val other: Failure.Factory<Any>

) : Failure.Factory<Any> {

    override fun produce(reason: Any): Failure<*> = thisPlus.produce(reason).let {
        if (it is Failure.BadRequest) other.produce(it)
        else it
    }
}
