/*
 * Events that carry the results of the face-to-face payment steps, each wrapping its payload in
 * the base Event: the calculated payment, a QR string and the send result.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingPaymentResultEntity

public sealed class FaceToFaceEvent<T>(data: T) : Event<T>(data) {
    public class SendingPaymentCalculated(
        data: SendingPaymentResultEntity
    ) : FaceToFaceEvent<SendingPaymentResultEntity>(data)

    /**
     * The QR payload is a plain string.
     */
    public class SendingQR(data: String) : FaceToFaceEvent<String>(data)

    public class SendingResult(
        data: SendFaceToFaceResultEntity
    ) : FaceToFaceEvent<SendFaceToFaceResultEntity>(data)
}
