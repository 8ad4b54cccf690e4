/*
 * Factory for Forbidden failures that keeps the default UnexpectedError wrapping.
 */
package org.dorvorix.base.domain.failure

interface ForbiddenFailureFactory : Failure.Factory<Failure.Forbidden> {
    override fun produce(reason: Failure.Forbidden): Failure<*> =
        super.produce(reason)
}
