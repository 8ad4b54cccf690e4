package org.dorvorix.core.gcm.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.gcm.model.PushMessageType
import org.dorvorix.either.Either

/**
 * Message bus for push messages.
 * Can receive only messages that are of type [PushMessageType] .
 *
 * Clients of this class should retrieve data by observing
 * [observeMessages] and sending data with [postMessage]
 */
interface PushMessageRepository {
    fun observeMessages(): Either<Failure<*>, LiveData<PushMessageType>>
    fun postMessage(type: PushMessageType): Either<Failure<*>, UseCase.None>

    /**
     * Class that exposes mutable data of [PushMessageRepository] to Clients observing the messages
     */
    class Proxy : PushMessageRepository {
        private val _pushMessage = MutableLiveData<PushMessageType>()
        // Observers get a read-only view that mirrors _pushMessage, so only postMessage can
        // publish.
        private val pushMessage: LiveData<PushMessageType> = liveData { emitSource(_pushMessage) }

        override fun observeMessages(): Either<Failure<*>, LiveData<PushMessageType>> =
            Either.Right(pushMessage)

        override fun postMessage(type: PushMessageType): Either<Failure<*>, UseCase.None> {
            // postValue can be called from any thread. If several posts arrive before the main
            // thread dispatches, observers see only the last one.
            _pushMessage.postValue(type)
            return Either.Right(UseCase.None)
        }
    }
}
