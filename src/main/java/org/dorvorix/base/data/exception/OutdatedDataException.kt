/*
 * DataApiException fixed to OUTDATED; message and optional cause pass through unchanged.
 */
package org.dorvorix.base.data.exception

public class OutdatedDataException(
    message: String,
    cause: Throwable? = null
) : DataApiException(
    type = OUTDATED,
    message = message,
    cause = cause
)
