/*
 * Builds a login request from the device details, adding the one-time code and the chosen
 * authentication mode.
 */
package org.dorvorix.core.clean.feature.sdk.login.domain.converter

import org.dorvorix.core.clean.feature.sdk.login.data.entity.AuthenticationMethod
import org.dorvorix.core.clean.feature.sdk.login.data.entity.LoginEntity
import org.dorvorix.core.clean.feature.sdk.login.domain.model.DeviceInfoModel

/**
 * Arguments go positionally in LoginEntity's constructor order, so reordering the four device
 * fields would swap values without a compile error; the enum is stored as its method string, so
 * PASSWORD becomes "LOGIN".
 */
internal fun DeviceInfoModel.toLoginEntity(otp: String?,
                                           authenticationMethod: AuthenticationMethod
) = LoginEntity(deviceToken, deviceType, deviceUuid, applicationVersion, otp, authenticationMethod.method)
