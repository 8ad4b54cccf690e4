/*
 * Persists the last viewed account id, saving it, reading it as a Result and exposing it as
 * LiveData.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.api

import androidx.lifecycle.LiveData

import org.dorvorix.base.data.datasource.Result

interface AccountsSharedPreferencesStorage {
    fun getLastViewedAccount(): Result<Long>
    fun saveLastViewedAccount(accountId: Long): Result<Unit>
    fun observeLastViewedAccountId(): LiveData<Long>
}
