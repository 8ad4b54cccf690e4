/*
 * Keeps one secret string per phone number in a preferences store, using the phone itself as the
 * key; clearing and the empty check cover every stored entry.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.data

import org.dorvorix.base.data.datasource.SharedPreferencesStorage

class CredentialsStorageService(private val storage: SharedPreferencesStorage) {

    fun storeCredentials(phone: String, password: String) = storage.saveString(
        key = phone,
        value = password
    )

    fun getUserSecret(phone: String) = storage.getString(phone)

    fun deleteCredentials(phone: String) = storage.removeEntry(phone)

    fun clearCredentials() = storage.clear()

    fun areCredentialsEmpty() = storage.isEmpty()
}
