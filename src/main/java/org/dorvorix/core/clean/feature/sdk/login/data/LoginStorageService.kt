/*
 * Keeps the last entered login as one string in shared preferences under a fixed key, which
 * setLastLogin overwrites.
 */
package org.dorvorix.core.clean.feature.sdk.login.data

import org.dorvorix.base.data.datasource.SharedPreferencesStorage

class LoginStorageService(private val storage: SharedPreferencesStorage) {

    fun getLastLogin() = storage.getString(KEY_LAST_LOGIN)

    fun setLastLogin(login: String) = storage.saveString(KEY_LAST_LOGIN, login)

    companion object {
        private const val KEY_LAST_LOGIN = "key_last_login"
    }
}
