/*
 * Pairs an avatar image's type string with its image URL.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.model

data class Avatar(val imageType: String,
                  val imageUrl: String)
