/*
 * Holds three Long identifiers for one image: link, state and type.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.model

data class ImageStatus(val linkId: Long,
                       val stateId: Long,
                       val typeId: Long)
