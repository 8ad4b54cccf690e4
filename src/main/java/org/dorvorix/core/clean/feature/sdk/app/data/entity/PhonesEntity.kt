/*
 * Wraps a single nullable string holding the info line phone value.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class PhonesEntity(
    val infoLine: String?
)
