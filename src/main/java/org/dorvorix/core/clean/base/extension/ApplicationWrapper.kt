/*
 * Shortcuts into the ApplicationWrapper app instance for configs and site, plus a consumer that
 * stores the instance id back on it.
 */
package org.dorvorix.core.clean.base.extension

import androidx.core.util.Consumer
import org.dorvorix.core.AppBuildConfig
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.client.domain.model.ClientConfig

fun getAppConfig(): AppConfig = ApplicationWrapper.getApp().appConfig

fun getClientConfig(): ClientConfig = ApplicationWrapper.getApp().profileInfoModel.clientConfig

fun getAppBuildConfig(): AppBuildConfig = ApplicationWrapper.getApp().appBuildConfig

/**
 * Returns the name of the app's appSite, not the value itself.
 */
fun getAppSite(): String = ApplicationWrapper.getApp().appSite.name

/**
 * Each accepted id overwrites the app's instanceId.
 */
val instanceIdConsumer = Consumer<String> { instanceId -> ApplicationWrapper.getApp().instanceId = instanceId }
