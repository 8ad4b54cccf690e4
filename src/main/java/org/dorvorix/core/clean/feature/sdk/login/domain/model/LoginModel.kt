/*
 * Immutable input for one login attempt: credentials, optional encrypted password and one-time
 * code, device details, a biometric flag and the chosen authentication method.
 */
package org.dorvorix.core.clean.feature.sdk.login.domain.model

import org.dorvorix.core.clean.feature.sdk.login.data.entity.AuthenticationMethod

data class LoginModel(
        val phone: String,
        val password: String,
        val encryptedPassword: String? = null,
        val otp: String? = null,
        val deviceInfo: DeviceInfoModel,
        val biometric: Boolean,
        val authenticationMethod: AuthenticationMethod
)
