/*
 * Pairs a message string with a LoginModel; unlike Credentials, it is not Parcelable.
 */
package org.dorvorix.core.clean.feature.ui.login.model

import org.dorvorix.core.clean.feature.sdk.login.domain.model.LoginModel

data class DeviceVerificationModel(
    val message: String,
    val login: LoginModel
)
