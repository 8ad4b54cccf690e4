/*
 * Feature failure for a cancelled face-to-face transaction, carrying the server's message.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.failure

import org.dorvorix.base.domain.failure.Failure

public sealed class FaceToFaceFailure : Failure.FeatureFailure<Unit>(Unit) {

    public class TransactionWasCancelled(
        public val message: String
    ) : FaceToFaceFailure()
}
