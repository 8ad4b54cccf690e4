/*
 * Persists a given UUID string through the repository and returns the repository's result
 * directly, with no handling of its own. The UUID is the use case's parameter, and the result is
 * None on success.
 */
package org.dorvorix.instanceid.sdk.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.Either
import org.dorvorix.instanceid.sdk.data.AppInstanceUuidRepository

internal class SaveAppInstanceUuid(private val repository: AppInstanceUuidRepository) :
    UseCase<UseCase.None, String>() {

    override suspend fun run(params: String): Either<Failure<*>, None> =
        repository.saveAppInstanceUuid(params)
}
