/*
 * Reads and writes the single biometric on/off flag under KEY_BIOMETRIC in the preferences store;
 * until a value has been saved, reading it yields true.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.data

import org.dorvorix.base.data.datasource.SharedPreferencesStorage

class OptionsStorageService(private val storage: SharedPreferencesStorage) {

    companion object {

        const val KEY_BIOMETRIC = "key_biometric"

        private const val DEFAULT_BIOMETRIC = true
    }

    fun getBiometricOption() = storage.getBoolean(
        key = KEY_BIOMETRIC,
        defaultValue = DEFAULT_BIOMETRIC
    )

    fun setBiometricOption(enabled: Boolean) = storage.saveBoolean(
        key = KEY_BIOMETRIC,
        value = enabled
    )
}
