/*
 * Turns generic bad-request failures into login-specific ones by matching the error code.
 */
package org.dorvorix.core.clean.feature.sdk.login.domain.failure

import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure

class LoginFailureFactory : BadRequestFailureFactory {

  override fun produce(reason: Failure.BadRequest): Failure<*> {
    // Only the OTP-expiry code is mapped; any other code returns the original BadRequest
    // unchanged, so callers always receive a Failure.
    return when (reason.errorCode) {
      ERROR_CODE_OTP_EXPIRED -> LoginFailure.OtpExpired(reason.errorMessage)

      else -> reason
    }
  }

  companion object {
    private const val ERROR_CODE_OTP_EXPIRED = "DIP-00027"
  }
}
