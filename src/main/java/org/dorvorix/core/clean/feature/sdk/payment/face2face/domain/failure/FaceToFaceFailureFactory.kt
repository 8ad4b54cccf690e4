/*
 * Turns bad-request failures into face-to-face failures according to their error code.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.failure

import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure

public class FaceToFaceFailureFactory : BadRequestFailureFactory {
    override fun produce(reason: Failure.BadRequest): Failure<*> {
        // DIP-00014 and DIP-00015 both become TransactionWasCancelled with the server message. Any
        // other code returns the original failure unchanged.
        return when (reason.errorCode) {
            "DIP-00014",
            "DIP-00015" -> FaceToFaceFailure.TransactionWasCancelled(reason.errorMessage)

            else -> reason
        }
    }
}
