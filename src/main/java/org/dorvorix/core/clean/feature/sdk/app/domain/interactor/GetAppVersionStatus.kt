/*
 * Gets the version status by running GetAppConfig with the given language code and keeping only
 * its versionStatus, so each call also performs that fetch and store.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.app.domain.model.VersionStatus
import org.dorvorix.either.map

class GetAppVersionStatus(
    private val getAppConfig: GetAppConfig
) : UseCase<VersionStatus, String>() {

    override suspend fun run(params: String) = getAppConfig(params).map { it.versionStatus }
}
