/*
 * Builds a user agent of the form site name/version name, followed by the system http.agent
 * property.
 */
package org.dorvorix.core.api.extension

import org.dorvorix.core.ApplicationWrapper

fun getUserAgent(): String =
    "${ApplicationWrapper.getApp().appSite.name}/${ApplicationWrapper.getApp().appBuildConfig.versionName} ${System.getProperty("http.agent")}"
