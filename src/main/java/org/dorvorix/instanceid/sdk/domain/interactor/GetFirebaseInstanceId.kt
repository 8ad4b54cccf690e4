/*
 * Fetches the Firebase installation ID from the repository. On success it forwards the ID to the
 * consumer and returns it unchanged. A failure is returned as is and skips the consumer, so
 * nothing is stored.
 */
package org.dorvorix.instanceid.sdk.domain.interactor

import androidx.core.util.Consumer

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.Either
import org.dorvorix.either.map
import org.dorvorix.instanceid.sdk.data.FirebaseInstallationsRepository

class GetFirebaseInstanceId internal constructor(
    private val repository: FirebaseInstallationsRepository,
    storeInstanceId: Consumer<String>,
) : GetAppInstanceId(storeInstanceId) {

    override suspend fun run(params: UseCase.None): Either<Failure<*>, String> =
        repository.getFirebaseInstanceId().map {
            storeInstanceId(it)
            it
        }
}
