/*
 * Maps Google Play services ApiException status codes to GoogleApiFailure subclasses, each storing
 * the status code it came from. Factory checks whether a Throwable is an ApiException and then
 * picks the subclass by statusCode. Any other throwable gets the inherited ApiFailure.Factory
 * result. Codes with no mapping become Unexpected carrying the raw code, and payload reports the
 * code.
 */
package org.dorvorix.base.domain.failure

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import org.dorvorix.base.extension.empty

abstract class GoogleApiFailure(val code: Int = NO_CODE) : ApiFailure() {
    companion object {
        /**
         * Default for code when a subclass is built without a status code.
         */
        const val NO_CODE: Int = -2
    }

    open class Factory : ApiFailure.Factory {
        override fun produce(reason: Throwable): Failure<*> = when (reason) {
            is ApiException -> produceGoogleFailure(reason)
            else -> super.produce(reason)
        }

        /**
         * Open so that subclasses can remap single codes. For example, CommonStatusCodes.TIMEOUT
         * gives this file's Timeout with that code, while an unlisted code yields
         * Unexpected(statusCode).
         */
        open fun produceGoogleFailure(exception: ApiException): GoogleApiFailure = with(exception) {
            when (statusCode) {
                CommonStatusCodes.SIGN_IN_REQUIRED -> SignInRequired()
                CommonStatusCodes.INVALID_ACCOUNT -> InvalidAccount()
                CommonStatusCodes.RESOLUTION_REQUIRED -> ResolutionRequired()
                CommonStatusCodes.NETWORK_ERROR -> NetworkError()
                CommonStatusCodes.INTERNAL_ERROR -> InternalError()
                CommonStatusCodes.DEVELOPER_ERROR -> DeveloperError()
                CommonStatusCodes.ERROR -> Error()
                CommonStatusCodes.INTERRUPTED -> Interrupted()
                CommonStatusCodes.TIMEOUT -> Timeout()
                CommonStatusCodes.CANCELED -> Canceled()
                CommonStatusCodes.API_NOT_CONNECTED -> ApiNotConnected()
                else -> Unexpected(statusCode)
            }
        }
    }

    class Unexpected(code: Int) : GoogleApiFailure(code)
    class Timeout : GoogleApiFailure(CommonStatusCodes.TIMEOUT)
    class SignInRequired : GoogleApiFailure(CommonStatusCodes.SIGN_IN_REQUIRED)
    class InvalidAccount : GoogleApiFailure(CommonStatusCodes.INVALID_ACCOUNT)
    class ResolutionRequired : GoogleApiFailure(CommonStatusCodes.RESOLUTION_REQUIRED)
    class NetworkError : GoogleApiFailure(CommonStatusCodes.NETWORK_ERROR)
    class InternalError : GoogleApiFailure(CommonStatusCodes.INTERNAL_ERROR)
    class DeveloperError : GoogleApiFailure(CommonStatusCodes.DEVELOPER_ERROR)
    /**
     * Inside this class the nested Error, InternalError and Timeout shadow kotlin.Error,
     * java.lang.InternalError and Failure.Timeout, so unqualified references here resolve to these
     * subclasses.
     */
    class Error : GoogleApiFailure(CommonStatusCodes.ERROR)
    class Interrupted : GoogleApiFailure(CommonStatusCodes.INTERRUPTED)
    /**
     * The factory creates it with the default empty message, and payload appends the message after
     * the inherited code text.
     */
    class Canceled(val message: String = String.empty()) :
        GoogleApiFailure(CommonStatusCodes.CANCELED) {
        override val payload: String
            get() = "${super.payload}, message=$message"
    }

    class ApiNotConnected : GoogleApiFailure(CommonStatusCodes.API_NOT_CONNECTED)
    /**
     * Reports the status code, e.g. code=-2 for a failure built with NO_CODE.
     */
    override val payload: String
        get() = "code=$code"
}
