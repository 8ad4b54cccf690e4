/*
 * A nullable default theme type string plus a nullable switch-support flag.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class ThemesEntity(
    val defaultType: String?,
    val isSwitchSupported: Boolean?
)
