/*
 * Holds a banner with three visibility flags; EMPTY pairs Banner.EMPTY with all three flags set to
 * false.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

import org.dorvorix.core.clean.feature.sdk.banner.domain.model.Banner

data class Label(
    val banner: Banner,
    val menuVisibility: Boolean,
    val topupVisibility: Boolean,
    val homeScreenVisibility: Boolean
) {
    companion object {
        val EMPTY = Label(Banner.EMPTY, false, false, false)
    }
}
