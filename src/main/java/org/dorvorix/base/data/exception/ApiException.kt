/*
 * Open unchecked exception base that passes message and optional cause to RuntimeException.
 */
package org.dorvorix.base.data.exception

import org.dorvorix.base.extension.empty

public open class ApiException(
    message: String = String.empty(),
    cause: Throwable? = null
) : RuntimeException(message, cause)
