/*
 * Turns bytes to text and back, and names a separator that encoded text never contains.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.data.encoder

interface Encoder {
    val exclusiveSeparator: String

    fun encode(data: ByteArray): String

    fun decode(data: String): ByteArray
}
