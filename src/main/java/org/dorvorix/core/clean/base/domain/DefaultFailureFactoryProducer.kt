/*
 * Builds one failure factory for Retrofit responses as a chain of layers. The base layer
 * classifies the response with PrimalFailureFactory and hands any BadRequest result to
 * AuthenticationFailureFactory. Each list entry then wraps the chain so far and sees its output
 * only while that output is still a BadRequest. With list [A, B], a response flows through primal,
 * authentication, A, then B.
 */
package org.dorvorix.core.clean.base.domain

import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.base.domain.exception.AuthenticationFailureFactory
import org.dorvorix.core.clean.base.domain.exception.FailureFactoryProducer
import org.dorvorix.core.clean.base.domain.exception.PrimalFailureFactory
import retrofit2.Response

class DefaultFailureFactoryProducer : FailureFactoryProducer {
    @Suppress("UNCHECKED_CAST")
    override fun produce(factories: List<BadRequestFailureFactory>): Failure.Factory<*> {
        val globalFactory: Failure.Factory<Response<*>> = PrimalFailureFactory()
        val authenticationFactory: Failure.Factory<Failure.BadRequest> = AuthenticationFailureFactory()

        var factory: Failure.Factory<Response<*>> = object : Failure.Factory<Response<*>> {
            override fun produce(reason: Response<*>): Failure<*> {
                val failure = globalFactory.produce(reason)
                return when (failure) {
                    is Failure.BadRequest -> authenticationFactory.produce(failure)
                    else -> failure
                }
            }
        }

        factories.forEach { failureFactory ->
            (failureFactory as Failure.Factory<Failure.BadRequest>?)?.let { specificFactory ->
                val plus = factory
                factory = object : Failure.Factory<Response<*>> {
                    override fun produce(reason: Response<*>): Failure<*> {
                        val failure = plus.produce(reason)
                        return when (failure) {
                            is Failure.BadRequest -> specificFactory.produce(failure)
                            else -> failure
                        }
                    }
                }
            }
        }

        // With an empty list, only the base layer is returned.
        return factory
    }
}
