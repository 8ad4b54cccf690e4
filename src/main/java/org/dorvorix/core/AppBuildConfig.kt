/*
 * Holds build metadata and classifies the build by comparing buildType with three fixed scheme
 * strings; a type matching none of them leaves all three flags false.
 */
package org.dorvorix.core

data class AppBuildConfig(
    val versionName: String,
    val versionCode: Int,
    val buildNumber: String,
    val buildType: String,
    val debug: Boolean
) {
    val isDev: Boolean
        get() = buildType == BUILD_DEV
    val isTest: Boolean
        get() = buildType == BUILD_TEST
    val isProd: Boolean
        get() = buildType == BUILD_PROD

    companion object {

        private const val BUILD_DEV = "schemeDev"
        private const val BUILD_TEST = "schemeTest"
        private const val BUILD_PROD = "schemeProd"
    }
}
