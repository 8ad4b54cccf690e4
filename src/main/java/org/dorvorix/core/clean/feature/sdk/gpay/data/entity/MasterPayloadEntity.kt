/*
 * Holds the master payload response body; EMPTY, with both fields null, replaces a missing body.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.data.entity

data class MasterPayloadEntity(
    val cardDataBase64: String?,
    val pan4Digits: String?,
) {
    companion object {
        val EMPTY = MasterPayloadEntity(null, null)
    }
}
