/*
 * Keeps the last engaging time as a Long in SharedPreferencesStorage under one key; saving returns
 * success once saveLong returns.
 */
package org.dorvorix.clientengaging.sdk.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.datasource.SharedPreferencesStorage

internal class ClientEngagingStorageService(
    private val storage: SharedPreferencesStorage
) : ClientEngagingStorage {

    override fun saveEngagingDate(timeMillis: Long): Result<Unit> {
        storage.saveLong(KEY_TIME, timeMillis)
        return Result.success(Unit)
    }

    /**
     * The storage's own Result is passed through unchanged.
     */
    override fun getLastEngagingDate(): Result<Long> = storage.getLong(KEY_TIME)

    companion object {
        private const val KEY_TIME = "engagingTime"
    }
}
