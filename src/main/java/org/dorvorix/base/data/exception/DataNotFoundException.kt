/*
 * DataApiException fixed to NOT_FOUND; the storage reports absent keys with it.
 */
package org.dorvorix.base.data.exception

public class DataNotFoundException(
    message: String,
    cause: Throwable? = null
) : DataApiException(
    type = NOT_FOUND,
    message = message,
    cause = cause
)
