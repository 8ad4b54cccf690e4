/*
 * Maps a Retrofit response's HTTP status code to a failure type and falls back to the inherited
 * produce for unlisted codes.
 */
package org.dorvorix.core.clean.base.domain.exception

import java.io.IOException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.failure.NetworkFailureFactory
import org.dorvorix.core.clean.base.extension.hasHeader
import org.json.JSONException
import retrofit2.Response

class PrimalFailureFactory : NetworkFailureFactory {
    override fun produce(reason: Response<*>): Failure<*> {
        return when (reason.code()) {
            500, 501, 502, 503, 404 -> Failure.ServerMaintenanceError()
            // A 401 counts as an authorization error when hasHeader finds an Authorization header
            // on the response, and otherwise as an expired session.
            401 -> when {
                reason.hasHeader(HEADER_AUTH) -> Failure.AuthorizationError()
                else -> Failure.SessionExpired()
            }
            // Building BadRequest can throw: IO, JSON and null-pointer errors become
            // UnexpectedError, and any other exception is rethrown.
            400 -> try {
                Failure.BadRequest(reason)
            } catch (ex: Exception) {
                when (ex) {
                    is IOException, is JSONException, is NullPointerException -> Failure.UnexpectedError(reason)
                    else -> throw ex
                }
            }
            403 -> Failure.Forbidden(reason)
            else -> super.produce(reason)
        }
    }

    companion object {
        private const val HEADER_AUTH = "Authorization"
    }
}
