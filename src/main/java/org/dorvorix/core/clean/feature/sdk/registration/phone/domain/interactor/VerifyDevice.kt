/*
 * Verifies the device by fetching a push messaging token, asking the repository to send a
 * verification push for it, and returning the verify code from the incoming push message whose id
 * matches the push id the repository returned. The run method builds one shared, filtered stream
 * of push messages and hands it to tryVerifyDevice, which sends a fresh request on each attempt.
 * Each attempt waits up to tryDurationMillis for the matching message. A timeout starts the next
 * attempt, and using up every attempt yields VerificationTimeout.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.shareIn
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.PhoneVerificationRepository
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.failure.PhoneVerificationFailure
import org.dorvorix.core.gcm.model.PushMessage
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

/**
 * Verifies the device by requesting a verification push and waiting for the
 * matching push message carrying the verify code.
 */
class VerifyDevice constructor(
        private val phoneVerificationRepository: PhoneVerificationRepository,
        private val getPushMessagingToken: GetPushMessagingToken,
        private val observePushMessages: ObservePushMessages,
        private val numberOfTries: Int = NUMBER_OF_TRIES,
        private val tryDurationMillis: Long = TRY_DURATION_MILLIS
) : UseCase<String, None>() {

    /**
     * With the defaults, tries 0, 1 and 2 each wait up to 15000 ms, so the code waits at most
     * about 45 s plus request time before failing.
     */
    companion object {
        private const val NUMBER_OF_TRIES = 3
        private const val STOP_TIMEOUT_MILLIS = 2000L
        private const val TRY_DURATION_MILLIS = 15000L
    }

    val scope: CoroutineScope = CoroutineScope(coroutineContext)

    override suspend fun run(params: None): Either<Failure<*>, String> {
        // Setup the operation for obtaining the token
        val token = getPushMessagingToken(None).getOrReturn()

        // Observe the verification code push messages, shared between tries
        val runScope = CoroutineScope(scope.coroutineContext + Job(scope.coroutineContext[Job]))
        // The sharing coroutine lives in runScope, a child of scope's Job, so the finally block
        // can stop it without cancelling scope itself.
        return try {
            // Every attempt re-subscribes to the same shared flow. WhileSubscribed keeps the
            // upstream alive for 2000 ms between subscribers, and replay keeps up to numberOfTries
            // recent messages for the next subscriber.
            observePushMessages(None).getOrReturn()
            .filterNotNull()
            .filter { it.type == "regverifycode" }
            .shareIn(
                runScope,
                SharingStarted.WhileSubscribed(
                    stopTimeoutMillis = STOP_TIMEOUT_MILLIS
                ),
                replay = numberOfTries
            )
            .run {
                tryVerifyDevice(token, this).getOrReturn()
            }.success()
        } finally {
            runScope.cancel()
        }
    }

    /**
     * Sends a verification push request and waits for the matching push message,
     * retrying until the number of tries is used up.
     */
    private suspend fun tryVerifyDevice(
            messagingToken: String,
            pushMessages: Flow<PushMessage>,
            tryCount: Int = 0
    ): Either<Failure<*>, String> = with(tryCount) {
        // If numberOfTries is zero or negative, this fails before any request is sent.
        if(this >= numberOfTries)
            return failure(PhoneVerificationFailure.VerificationTimeout())

        val pushId = phoneVerificationRepository
            .sendVerifyPushRequest(messagingToken).getOrReturn()

        // Start the attempt to verify
        return withTimeoutOrNull(tryDurationMillis) {
            // A null result means the timeout elapsed, which triggers the recursive retry. If the
            // stream ends without a matching id, the non-null NoVerifyCode failure is returned and
            // no retry happens.
            pushMessages.collectUntilVerified(pushId)
        } ?: tryVerifyDevice(messagingToken, pushMessages, tryCount + 1)
    }

    private suspend fun Flow<PushMessage>.collectUntilVerified(pushId: String): Either<Failure<*>, String> =
            firstOrNull { pushMessage -> pushMessage.id == pushId }?.verifyCode?.success()
                ?: failure(PhoneVerificationFailure.NoVerifyCode())

    /**
     * Any failure routed through here becomes DeviceNotVerified, keeping the original cause and
     * stack element.
     */
    override fun wrapFailure(causedBy: Failure<*>?, at: StackTraceElement?): Failure<*> =
            PhoneVerificationFailure.DeviceNotVerified(causedBy, at)
}
