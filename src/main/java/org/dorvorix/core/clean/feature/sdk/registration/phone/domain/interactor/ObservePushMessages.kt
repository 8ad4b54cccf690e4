/*
 * Exposes the push message stream from PushListenerService as a use-case result; run never returns
 * a failure.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.gcm.PushListenerService
import org.dorvorix.core.gcm.model.PushMessage
import org.dorvorix.either.Either
import org.dorvorix.either.success

class ObservePushMessages : UseCase<Flow<PushMessage>, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, Flow<PushMessage>> {

        // flowOn applies the context captured when run executes to the upstream of this flow,
        // rather than the context of whoever collects it.
        val localFlow = PushListenerService.getPushMessagesFlow().flowOn(coroutineContext)

        return success(localFlow)
    }
}
