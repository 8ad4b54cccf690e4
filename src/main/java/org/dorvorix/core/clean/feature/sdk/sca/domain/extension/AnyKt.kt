/*
 * Logs a message under tag Sca via debug, returning the receiver unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.sca.domain.extension

import android.util.Log
import org.dorvorix.base.extension.debug

const val TAG_SCA = "Sca"

fun <T : Any?> T.debugSca(message: String) = apply {
    debug {
        Log.d(TAG_SCA, message)
    }
}
