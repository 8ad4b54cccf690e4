/*
 * Fetches the app configuration for the build's version name and the language code passed in,
 * storing each successfully mapped result on the application object.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.base.extension.appBuildConfig
import org.dorvorix.core.clean.feature.sdk.app.data.AppRepository
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.either.map

class GetAppConfig(private val appRepository: AppRepository) : UseCase<AppConfig, String>() {

    override suspend fun run(params: String) =
        appRepository.getAppConfig(
            version = appBuildConfig.versionName,
            languageCode = params
        ).map {
            // The config is stored as a side effect, and the same object is returned as the mapped
            // value.
            ApplicationWrapper.getApp().appConfig = it
            it
        }
}
