/*
 * Holds three nullable display flags for a label module, plus a default instance with no values.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class LabelModuleEntity(
    val shouldShowInMenu: Boolean?,
    val shouldShowInTopUp: Boolean?,
    val shouldShowOnMainScreen: Boolean?
) {
    companion object {
        /**
         * Every flag is null; one instance is shared by all callers.
         */
        val EMPTY = LabelModuleEntity(
            shouldShowInMenu = null,
            shouldShowInTopUp = null,
            shouldShowOnMainScreen = null
        )
    }
}
