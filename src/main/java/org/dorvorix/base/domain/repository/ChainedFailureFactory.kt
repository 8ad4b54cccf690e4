package org.dorvorix.base.domain.repository

import org.dorvorix.base.domain.failure.Failure

import retrofit2.Response

// Hands bad-request failures of the primary factory on to the secondary one.
@PublishedApi
internal class ChainedFailureFactory(
    private val primary: Failure.Factory<Response<*>>,
    private val secondary: Failure.Factory<Failure.BadRequest>
) : Failure.Factory<Response<*>> {
    override fun produce(reason: Response<*>) =
        primary.produce(reason).let {
            // Only bad requests are refined by the secondary factory; every other failure passes
            // through unchanged.
            if (it is Failure.BadRequest) {
                secondary.produce(it)
            } else {
                it
            }
        }
}
