package org.dorvorix.base.domain.failure

/**
 * Failure factory producing [feature failures][Failure.FeatureFailure] from
 * bad requests.
 */
interface BadRequestFailureFactory : Failure.Factory<Failure.BadRequest> {

    override fun produce(reason: Failure.BadRequest): Failure<*>

    companion object {

        /**
         * Creates a feature failure factory using passed lambda [producer] to produce
         * feature failures from a bad request.
         */
        inline fun badRequestFailureFactory(
            crossinline producer: (reason: Failure.BadRequest) -> Failure<*>
        ): BadRequestFailureFactory =
            object : BadRequestFailureFactory {
                // producer is crossinline because it is called inside the anonymous object, not
                // directly in the inline function body.
                override fun produce(reason: Failure.BadRequest): Failure<*> =
                    producer(reason)
            }
    }
}
