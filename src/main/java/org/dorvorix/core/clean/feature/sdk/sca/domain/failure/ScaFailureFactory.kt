/*
 * Maps BadRequest failures to Sca failures by error code, using the URL of the failed request as
 * the new failure's data.
 */
package org.dorvorix.core.clean.feature.sdk.sca.domain.failure

import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure
import retrofit2.Response

class ScaFailureFactory: BadRequestFailureFactory {
    companion object {
        private const val ERROR_CODE_CONFIRMATION_REQUIRED = "DIP-00602"
        private const val ERROR_CODE_INCORRECT_PASSWORD = "DIP-00603"
    }

    override fun produce(reason: Failure.BadRequest): Failure<*> {
        val initiate = reason.data
        // reason.data must be a retrofit Response here; the raw request URL becomes the request
        // identifier.
        val url = (initiate as Response<*>).raw().request.url
        return when (reason.errorCode) {
            // Any other error code falls through, and the original BadRequest is returned
            // unchanged.
            ERROR_CODE_CONFIRMATION_REQUIRED -> ScaFailure.ConfirmationRequired(url.toString())
            else -> reason
        }
    }
}
