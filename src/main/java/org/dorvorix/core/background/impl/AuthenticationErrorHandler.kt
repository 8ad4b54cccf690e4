/*
 * Background error handler that logs the user out and passes along the exception's message and
 * error code, both null when no exception is given.
 */
package org.dorvorix.core.background.impl

import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.background.IBackgroundErrorHandler
import org.dorvorix.core.exception.DorvoRixBackgroundException

class AuthenticationErrorHandler : IBackgroundErrorHandler {
    override fun handle(exception: DorvoRixBackgroundException?) {
        ApplicationWrapper.getApp().logOutOnError(exception?.message, exception?.errorCode)
    }
}
