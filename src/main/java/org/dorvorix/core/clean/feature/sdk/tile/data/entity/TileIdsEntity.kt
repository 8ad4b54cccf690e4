/*
 * Holds a list of tile ids as Long values.
 */
package org.dorvorix.core.clean.feature.sdk.tile.data.entity

data class TileIdsEntity(
    val tileIds: List<Long>
)
