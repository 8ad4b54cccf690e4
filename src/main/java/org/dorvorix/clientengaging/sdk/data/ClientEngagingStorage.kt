/*
 * Persistence contract for the last engaging time, kept as epoch milliseconds.
 */
package org.dorvorix.clientengaging.sdk.data

import org.dorvorix.base.data.datasource.Result

internal interface ClientEngagingStorage {

    fun getLastEngagingDate(): Result<Long>

    fun saveEngagingDate(timeMillis: Long): Result<Unit>

}
