/*
 * Pairs a nullable app config with four nullable strings. EMPTY nests AppConfigEntity.EMPTY, so
 * appParams is non-null by default.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class ExtendedAppConfigEntity(
    val appParams: AppConfigEntity?,
    val countryHash: String?,
    val langHash: String?,
    val topCountriesHash: String?,
    val versionColor: String?
) {
    companion object {
        val EMPTY = ExtendedAppConfigEntity(AppConfigEntity.EMPTY, null, null, null, null)
    }
}
