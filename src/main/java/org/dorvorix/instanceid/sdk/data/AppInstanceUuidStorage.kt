/*
 * Contract for reading and writing the instance UUID as Result values.
 */
package org.dorvorix.instanceid.sdk.data

import org.dorvorix.base.data.datasource.Result

internal interface AppInstanceUuidStorage {
    fun getAppInstanceUuid(): Result<String>
    fun saveAppInstanceUuid(instanceId: String): Result<Unit>
}
