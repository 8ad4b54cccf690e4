package org.dorvorix.core.clean.feature.ui.biometric.controller.suspendable

import kotlin.Result
import kotlin.coroutines.Continuation
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.SensitiveProperty
import org.dorvorix.core.clean.feature.ui.biometric.controller.event.DecryptionEvent
import org.dorvorix.core.clean.feature.ui.biometric.controller.failure.DecryptionFailure
import org.dorvorix.core.clean.feature.ui.biometric.controller.failure.isUnrecoverable
import org.dorvorix.either.Either

/**
 * A controller that can be used to wait for an event or failure during a decryption operation.
 */
internal class ResultController(
        private val continuation: Continuation<Either<out Failure<*>, SensitiveProperty<String>>>
) : UIControllerAdapter {

    /**
     * Whether the continuation has been resumed.
     */
    private var resumed = false

    /**
     * Handle a failure by resuming the continuation with the failure.
     */
    override fun handleFailure(failure: Failure<*>?) {
        // Unrecoverable authenticator failures and non-authenticator decryption failures end the
        // wait; any other failure leaves the coroutine suspended. The resumed flag keeps the
        // continuation to one resume, since a second resume would throw.
        val endsWait = failure.isUnrecoverableAuthenticatorFailure() ||
                (failure is DecryptionFailure && failure !is DecryptionFailure.AuthenticatorFailure)
        if (endsWait && !resumed) {
            resumed = true
            // Passing the check above means failure is non-null, so the fallback is there only to
            // satisfy the type.
            val error = failure ?: Failure.UnexpectedError("null")
            continuation.resumeWith(Result.success(Either.Left(error)))
        }
    }

    /**
     * Handle an event by resuming the continuation with the decrypted data.
     */
    override fun handleEvent(event: Event<*>?) {
        if (event is DecryptionEvent.Success && !resumed) {
            resumed = true
            // The decrypted text is wrapped as sensitive before it leaves this controller.
            continuation.resumeWith(Result.success(Either.Right(SensitiveProperty.sensitive(event.decrypted))))
        }
    }

    /**
     * Returns true if the failure is an unrecoverable authenticator failure.
     */
    private fun Failure<*>?.isUnrecoverableAuthenticatorFailure(): Boolean =
            this is DecryptionFailure.AuthenticatorFailure && isUnrecoverable()

}
