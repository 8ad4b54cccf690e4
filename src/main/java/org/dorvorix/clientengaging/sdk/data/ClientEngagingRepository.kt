/*
 * Repository for the last engaging date, stored as epoch milliseconds through
 * ClientEngagingStorage; Storage wraps each storage Result with saveToStorage or loadFromStorage
 * to give an Either with Failure on the left.
 */
package org.dorvorix.clientengaging.sdk.data

import java.util.Date

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.loadFromStorage
import org.dorvorix.base.domain.repository.saveToStorage
import org.dorvorix.either.Either
import org.dorvorix.either.map

internal interface ClientEngagingRepository {

    fun getLastEngagingDate(): Either<Failure<*>, Date>

    fun saveEngagingDate(date: Date): Either<Failure<*>, UseCase.None>

    class Storage(private val storage: ClientEngagingStorage) : Repository(),
        ClientEngagingRepository {

        override fun saveEngagingDate(date: Date) =
            saveToStorage(storage.saveEngagingDate(date.time))

        // The loaded millisecond value is turned back into a Date by map.
        override fun getLastEngagingDate() =
            loadFromStorage(storage.getLastEngagingDate()).map { Date(it) }
    }
}
