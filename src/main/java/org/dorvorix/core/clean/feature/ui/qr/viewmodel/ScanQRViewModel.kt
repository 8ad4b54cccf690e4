/*
 * Sends a face-to-face payment request through the SendFaceToFace interactor and reports the
 * outcome as an event. doSendFaceToFace runs the call inside launchWithLoading on viewModelScope.
 * A Left goes to postFailure, and a Right holding the expected result type becomes a SendingResult
 * event.
 */
package org.dorvorix.core.clean.feature.ui.qr.viewmodel

import androidx.lifecycle.scaPort
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendFaceToFaceResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.event.FaceToFaceEvent
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.interactor.SendFaceToFace
import org.dorvorix.core.clean.feature.sdk.sca.domain.extension.invoke
import org.dorvorix.either.Either

class ScanQRViewModel constructor(private val sendFaceToFace: SendFaceToFace) :
    BaseViewModel() {

    /**
     * Returns the launched Job so a caller can cancel or join it; each call starts a separate
     * request.
     */
    fun doSendFaceToFace(params: SendFaceToFaceEntity): Job =
        viewModelScope.launchWithLoading {
            // A failure is posted and yields no result
            val result = when (val either = sendFaceToFace(params, scaPort)) {
                is Either.Left -> postFailure(either.a)
                is Either.Right -> either.b
            }
            (result as? SendFaceToFaceResultEntity)?.run {
                // The safe cast means a Right value of any other type also posts no event.
                postEvent(FaceToFaceEvent.SendingResult(this))
            }
        }
}
