/*
 * Exception for a ReCaptcha client or handle that is not initialized, with CLIENT and HANDLE as
 * preset messages. ReCaptchaApiFailure.Factory turns it into an Uninitialized failure.
 */
package org.dorvorix.core.clean.feature.sdk.recaptcha.data.exception

import org.dorvorix.base.data.exception.ApiException

class UninitializedException(
    override val message: String
) : ApiException(message) {
    companion object {
        const val CLIENT: String = "ReCaptchaClient is not initialized"
        const val HANDLE: String = "ReCaptchaHandle is not initialized"
    }
}
