/*
 * Implements Encoder with Android Base64 in DEFAULT mode.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.data.encoder

import android.util.Base64

internal class Base64Encoder : Encoder {
    /**
     * The separator's '-' and '_' are outside the DEFAULT Base64 alphabet, so encoded output
     * cannot contain it.
     */
    override val exclusiveSeparator: String = "-_-"

    override fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.DEFAULT)

    override fun decode(data: String): ByteArray = Base64.decode(data, Base64.DEFAULT)
}
