/*
 * Builds a DeviceInfoModel from the stored device token, the fixed platform string "android", the
 * app's instance id and its version name. It always returns this model as a Right and never
 * produces a failure.
 */
package org.dorvorix.core.clean.feature.sdk.login.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.feature.sdk.login.domain.model.DeviceInfoModel
import org.dorvorix.core.utils.PreferenceUtil
import org.dorvorix.either.Either

class GetDeviceInfo :
    UseCase<DeviceInfoModel, None>() {
    override suspend fun run(
        params: None,
    ): Either<Failure<*>, DeviceInfoModel> {
        // When no token is stored, an empty string is used instead, so the model never holds null.
        val gcmToken = PreferenceUtil.getString("DeviceGCMToken", null)
            ?: ""

        val application = ApplicationWrapper.getApp()
        val model = DeviceInfoModel(
            gcmToken,
            "android",
            application.instanceId,
            application.appBuildConfig.versionName,
        )
        return Either.Right(model)
    }
}
