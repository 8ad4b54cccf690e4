/*
 * Pairs a Long identifier with a Boolean force flag.
 */
package org.dorvorix.core.clean.base.domain.model

data class IdToForceParams(
    val id: Long,
    val force: Boolean
)
