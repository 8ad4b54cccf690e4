/*
 * Persists the id of the last viewed account in shared-preferences storage and also publishes it
 * through LiveData. Saving posts the id to observers and then writes it, while reading goes to
 * storage only. The LiveData is never filled from storage, so it has no value until the first save
 * on this instance.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.datasource.SharedPreferencesStorage
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsSharedPreferencesStorage

class AccountsSharedPreferencesStorageService(private val storage: SharedPreferencesStorage) :
    AccountsSharedPreferencesStorage {

    companion object {

        private const val KEY_LAST_VIEWED_ACCOUNT = "lastViewedAccount"
    }

    override fun getLastViewedAccount(): Result<Long> = storage.getLong(KEY_LAST_VIEWED_ACCOUNT)

    private var _lastViewedAccountId: MutableLiveData<Long>? = null
    private val lastViewedAccountId: MutableLiveData<Long>
    get() = synchronized(this) {
        _lastViewedAccountId ?: MutableLiveData<Long>().apply {
            _lastViewedAccountId = this
        }
    }

    override fun observeLastViewedAccountId(): LiveData<Long> = lastViewedAccountId

    override fun saveLastViewedAccount(accountId: Long): Result<Unit> {
        // postValue hands the id to the main thread later, so observers can be notified even when
        // the storage write below fails.
        lastViewedAccountId.postValue(accountId)
        return storage.saveLong(KEY_LAST_VIEWED_ACCOUNT, accountId)
    }
}
