/*
 * Holds the serialized JWE response body; EMPTY carries an empty string.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.data.entity

class VisaPayloadEntity(
    val serializedJwe: String?,
) {
    companion object {
        val EMPTY = VisaPayloadEntity("")
    }
}
