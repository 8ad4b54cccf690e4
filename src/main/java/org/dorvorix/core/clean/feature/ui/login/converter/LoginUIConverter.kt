/*
 * Builds login UI models. The two biometric prompt builders share a title, an empty third field
 * and a password-fallback label, and differ only in the subtitle (encryption or decryption). A
 * recoverable unverified-device failure maps to the device verification model through its message
 * and login.
 */
package org.dorvorix.core.clean.feature.ui.login.converter

import android.content.Context
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.login.domain.failure.LoginFailure
import org.dorvorix.core.clean.feature.sdk.login.domain.model.LoginModel
import org.dorvorix.core.clean.feature.ui.biometric.model.Info
import org.dorvorix.core.clean.feature.ui.login.model.DeviceVerificationModel

fun encryptionPromptInfo(context: Context) =
    Info(
        context.getString(R.string.bio_title),
        context.getString(R.string.bio_encryption),
        null,
        context.getString(R.string.fing_auth_use_pass_android)
    )

fun decryptionPromptInfo(context: Context) =
    Info(
        context.getString(R.string.bio_title),
        context.getString(R.string.bio_subtitle),
        null,
        context.getString(R.string.fing_auth_use_pass_android)
    )

fun LoginFailure.UnverifiedDeviceRecoverable.Data.toDeviceVerificationModel(): DeviceVerificationModel {
    return DeviceVerificationModel(this.message, this.login)
}

/**
 * Copies every other constructor argument from the receiver, so only the otp differs in the new
 * LoginModel.
 */
fun LoginModel.withOtp(otp: String): LoginModel {
    return LoginModel(phone, password, encryptedPassword, otp, deviceInfo, biometric, authenticationMethod)
}
