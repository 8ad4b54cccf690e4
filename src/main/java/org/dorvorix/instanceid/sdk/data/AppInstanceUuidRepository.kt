/*
 * Defines reading and saving the app instance UUID as Either results. The Storage implementation
 * delegates each call to AppInstanceUuidStorage and passes the returned Result to loadFromStorage
 * or saveToStorage from the Repository base, returning their output unchanged.
 */
package org.dorvorix.instanceid.sdk.data

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.loadFromStorage
import org.dorvorix.base.domain.repository.saveToStorage
import org.dorvorix.either.Either

internal interface AppInstanceUuidRepository {
    fun getAppInstanceUuid(): Either<Failure<*>, String>
    fun saveAppInstanceUuid(instanceId: String): Either<Failure<*>, UseCase.None>

    class Storage(private val storage: AppInstanceUuidStorage) : Repository(),
            AppInstanceUuidRepository {
        override fun getAppInstanceUuid(): Either<Failure<*>, String> =
                loadFromStorage(storage.getAppInstanceUuid())

        override fun saveAppInstanceUuid(instanceId: String): Either<Failure<*>, UseCase.None> =
                saveToStorage(storage.saveAppInstanceUuid(instanceId))

    }
}
