/*
 * Resolves the app instance UUID by reading the stored value from the repository. When that read
 * returns a Left, it generates a fresh UUID, saves it and returns it as a Right. The ID, whether
 * stored or new, is then passed to the consumer before it is returned.
 */
package org.dorvorix.instanceid.sdk.domain.interactor

import androidx.core.util.Consumer

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.Either
import org.dorvorix.either.awaitFlatMapLeft
import org.dorvorix.either.map
import org.dorvorix.instanceid.sdk.data.AppInstanceUuidRepository
import org.dorvorix.instanceid.sdk.data.UuidGenerator

class GetAppInstanceUuid internal constructor(
    private val repository: AppInstanceUuidRepository,
    private val uuidGenerator: UuidGenerator,
    private val saveAppInstanceUuid: SaveAppInstanceUuid,
    storeInstanceId: Consumer<String>,
) : GetAppInstanceId(storeInstanceId) {

    override suspend fun run(params: UseCase.None): Either<Failure<*>, String> =
        // When no UUID is stored yet, generate a new one and persist it
        repository.getAppInstanceUuid().awaitFlatMapLeft {
            Either.Right(uuidGenerator.generateUuid().also { saveAppInstanceUuid(it) })
        }.map {
            // The consumer gets exactly the value that the caller receives.
            storeInstanceId(it)
            it
        }
}
