/*
 * Factory for Retrofit responses that by default wraps them in UnexpectedError.
 */
package org.dorvorix.base.domain.failure

import retrofit2.Response

interface NetworkFailureFactory : Failure.Factory<Response<*>> {
    override fun produce(reason: Response<*>): Failure<*> = super.produce(reason)
}
