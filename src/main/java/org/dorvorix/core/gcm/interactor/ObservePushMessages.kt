/*
 * Use case that takes no parameters and yields the repository's live stream of push message types.
 */
package org.dorvorix.core.gcm.interactor

import androidx.lifecycle.LiveData
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.gcm.data.PushMessageRepository
import org.dorvorix.core.gcm.model.PushMessageType

class ObservePushMessages(
    val repository: PushMessageRepository
): UseCase<LiveData<PushMessageType>, UseCase.None>() {

    /**
     * Passes the repository's LiveData through unchanged.
     */
    override suspend fun run(params: None) = repository.observeMessages()
}
