/*
 * DataApiException fixed to MODEL_CHANGED; the storage wraps cast failures in it.
 */
package org.dorvorix.base.data.exception

public class DataModelChangedException(
    message: String,
    cause: Throwable? = null
) : DataApiException(
    type = MODEL_CHANGED,
    message = message,
    cause = cause
)
