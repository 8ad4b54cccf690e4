/*
 * Fallback error handler for API callbacks.
 */
package org.dorvorix.core.clean.base.extension

import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.exception.DorvoRixBackgroundException

/**
 * A null exception looks up the handler for a null code. When no handler exists, nothing happens.
 */
val defaultError: (DorvoRixBackgroundException?) -> Unit = { exception ->
    ApplicationWrapper.getApp().serverErrorHandler.getHandler(exception?.errorCode)?.handle(exception)
}
