/*
 * Nullable identifiers for one entry in the profile's image status list.
 */
package org.dorvorix.core.clean.feature.sdk.profile.data.entity

class ImageStatusEntity(
    val linkId: Long?,
    val stateID: Long?,
    val typeId: Long?
)
