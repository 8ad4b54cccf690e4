/*
 * Stores the app instance UUID in SharedPreferencesStorage under one fixed string key, so reads
 * and writes always target the same entry.
 */
package org.dorvorix.instanceid.sdk.data

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.data.datasource.SharedPreferencesStorage

internal class AppInstanceUuidStorageService(
        private val storage: SharedPreferencesStorage
) : AppInstanceUuidStorage {

    override fun getAppInstanceUuid(): Result<String> =
            storage.getString(KEY_INSTANCE_ID)

    override fun saveAppInstanceUuid(instanceId: String): Result<Unit> =
            storage.saveString(KEY_INSTANCE_ID, instanceId)

    companion object {
        // Changing this key would stop previously saved ids from being read.
        private const val KEY_INSTANCE_ID = "appInstanceId"
    }
}
