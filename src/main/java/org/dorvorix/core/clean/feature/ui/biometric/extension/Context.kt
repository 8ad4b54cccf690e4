package org.dorvorix.core.clean.feature.ui.biometric.extension

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * Checks if biometric authentication is available on this device.
 *
 * @receiver The [Context] to check biometric availability from.
 * @return `true` if [BiometricManager.canAuthenticate] reports success,
 *         `false` otherwise.
 *
 * @see BiometricManager.canAuthenticate
 */
fun Context.isBiometricAvailable(): Boolean {
    // Any result other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, gives
    // false.
    return BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
}
