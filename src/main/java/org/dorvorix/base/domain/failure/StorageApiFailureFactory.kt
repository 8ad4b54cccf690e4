/*
 * Converts DataApiException types 1 to 4 into DataNotFound, DataNotStored, OutdatedData and
 * ModelChanged, each wrapping the exception in an ExceptionFailure. Other types and other
 * throwables get the inherited ApiFailure.Factory result.
 */
package org.dorvorix.base.domain.failure

import org.dorvorix.base.data.exception.DataApiException

class StorageApiFailureFactory :
    ApiFailure.Factory {

    override fun produce(reason: Throwable): Failure<*> = when (reason) {
        is DataApiException -> when (reason.type) {
            1 -> ApiFailure.DataNotFound(Failure.ExceptionFailure(reason))
            2 -> ApiFailure.DataNotStored(Failure.ExceptionFailure(reason))
            3 -> ApiFailure.OutdatedData(
                Failure.ExceptionFailure(reason)
            )
            4 -> ApiFailure.ModelChanged(Failure.ExceptionFailure(reason))
            else -> super.produce(reason)
        }
        else -> super.produce(reason)
    }

}
