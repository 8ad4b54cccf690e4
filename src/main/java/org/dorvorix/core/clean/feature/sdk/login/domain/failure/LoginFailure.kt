/*
 * Login-specific failures, each passing its payload to the FeatureFailure base.
 */
package org.dorvorix.core.clean.feature.sdk.login.domain.failure

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.login.domain.model.LoginModel

sealed class LoginFailure<T : Any>(data: T) : Failure.FeatureFailure<T>(data) {

  /**
   * Bundles the message with the LoginModel so both reach whoever handles this failure.
   */
  class UnverifiedDeviceRecoverable(data: Data) : LoginFailure<UnverifiedDeviceRecoverable.Data>(data) {

    data class Data(val message: String, val login: LoginModel)

  }

  /**
   * Created by LoginFailureFactory for its matching error code; the payload is the request's error
   * message.
   */
  class OtpExpired(message: String) : LoginFailure<String>(message)
}
