package org.dorvorix.core.clean.base.extension

import org.dorvorix.core.AppBuildConfig
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.client.domain.model.ClientConfig

/**
 * Property forms of getAppConfig, getClientConfig and getAppBuildConfig: each read returns the
 * application's current value.
 */
val appConfig: AppConfig
    get() = getAppConfig()

val clientConfig: ClientConfig
    get() = getClientConfig()

val appBuildConfig: AppBuildConfig
    get() = getAppBuildConfig()
