/*
 * Maps DataApiException type codes 1 to 4 to specific ApiFailure subclasses, each wrapping the
 * exception in an ExceptionFailure as its cause. Any other code, and any other throwable, falls
 * back to the inherited produce.
 */
package org.dorvorix.base.domain.failure

import org.dorvorix.base.data.exception.DataApiException

class CacheFailureFactory : ApiFailure.Factory {
    override fun produce(reason: Throwable): Failure<*> =
        if (reason is DataApiException)
            when (reason.type) {
                1 -> ApiFailure.DataNotFound(
                    Failure.ExceptionFailure(reason)
                )
                2 -> ApiFailure.DataNotStored(
                    Failure.ExceptionFailure(reason)
                )
                // For example, type 3 yields OutdatedData.
                3 -> ApiFailure.OutdatedData(
                    Failure.ExceptionFailure(reason)
                )
                4 ->
                    ApiFailure.ModelChanged(Failure.ExceptionFailure(reason))
                else -> super.produce(reason)
            }
        else
            super.produce(reason)
}
