/*
 * Plain value holder for the device details carried inside a login request.
 */
package org.dorvorix.core.clean.feature.sdk.login.domain.model

data class DeviceInfoModel(
        val deviceToken: String,
        val deviceType: String,
        val deviceUuid: String,
        val applicationVersion: String
)
