/*
 * Nullable avatar image data, with an all-null EMPTY instance available as a default.
 */
package org.dorvorix.core.clean.feature.sdk.profile.data.entity

data class AvatarEntity(val imageType: String?, val imageURL: String?) {
    companion object {
        val EMPTY = AvatarEntity(null, null)
    }
}
