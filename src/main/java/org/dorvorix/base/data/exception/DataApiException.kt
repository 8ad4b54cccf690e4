/*
 * Data error codes, plus an ApiException subclass that carries one as type.
 */
package org.dorvorix.base.data.exception

public const val NOT_FOUND: Int = 1

public const val NOT_STORED: Int = 2

public const val OUTDATED: Int = 3

public const val MODEL_CHANGED: Int = 4

public open class DataApiException(
    @Type public val type: Int,
    message: String,
    cause: Throwable? = null
) : ApiException(message, cause)
