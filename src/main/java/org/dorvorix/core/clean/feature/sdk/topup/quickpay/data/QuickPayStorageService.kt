/*
 * Implements QuickPayStorage on top of SharedPreferencesStorage, keeping the PLN-account flag
 * under one boolean key. A flag that was never saved reads as false.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.datasource.SharedPreferencesStorage

internal class QuickPayStorageService(
    private val storage: SharedPreferencesStorage
) : QuickPayStorage {
    companion object {
        /**
         * Saving and loading share this key, so renaming it would make previously stored values
         * read as false.
         */
        private const val KEY_HAS_PLN_ACCOUNT = "hasPlnAccount"
    }

    override fun saveHasClientPlnAccount(hasPlnAccount: Boolean): Result<Unit> {
        return storage.saveBoolean(KEY_HAS_PLN_ACCOUNT, hasPlnAccount)
    }

    override fun getHasClientPlnAccount(): Result<Boolean> {
        return storage.getBoolean(KEY_HAS_PLN_ACCOUNT, false)
    }
}
