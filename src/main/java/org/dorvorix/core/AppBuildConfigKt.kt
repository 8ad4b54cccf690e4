/*
 * Runs a block only in dev builds, and formats version name, code and build number as a two-line
 * dev label.
 */
package org.dorvorix.core

import org.dorvorix.core.clean.base.extension.appBuildConfig

fun schemeDev(block: (AppBuildConfig) -> Unit) {
    val config = appBuildConfig
    if (config.isDev) {
        block(config)
    }
}

fun AppBuildConfig.devVersionInfo(): String =
    "dev-v$versionName-$versionCode\nbuild#$buildNumber"
