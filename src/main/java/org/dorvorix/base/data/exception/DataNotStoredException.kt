/*
 * DataApiException fixed to NOT_STORED; the storage reports failed commits with it.
 */
package org.dorvorix.base.data.exception

public class DataNotStoredException(
    message: String,
    cause: Throwable? = null
) : DataApiException(
    type = NOT_STORED,
    message = message,
    cause = cause
)
