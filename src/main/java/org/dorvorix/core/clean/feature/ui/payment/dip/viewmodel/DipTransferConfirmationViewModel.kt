/*
 * Sends a DIP transfer from the UI and reports the outcome through the base view model. The
 * coroutine calls SendDipTransfer with this view model's SCA port, posts a failure on the left
 * branch, and emits a RequestSent event with the result on success.
 */
package org.dorvorix.core.clean.feature.ui.payment.dip.viewmodel

import androidx.lifecycle.getScaPort
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.DipTransferResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.SendDipTransferEntity
import org.dorvorix.core.clean.feature.sdk.payment.dip.domain.event.DipTransferEvent
import org.dorvorix.core.clean.feature.sdk.payment.dip.domain.interactor.SendDipTransfer
import org.dorvorix.core.clean.feature.sdk.sca.domain.extension.invoke
import org.dorvorix.either.Either

class DipTransferConfirmationViewModel(
    private val sendDipTransfer: SendDipTransfer
) : BaseViewModel() {

    /**
     * The Job is returned so callers can cancel or join it, and viewModelScope cancels it when the
     * view model is cleared.
     */
    fun doSendDipTransfer(params: SendDipTransferEntity): Job = viewModelScope.launchWithLoading {
        // A failure is posted and yields no result entity
        val result = when (val either = sendDipTransfer(params, this@DipTransferConfirmationViewModel.getScaPort())) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        // This type check skips whatever postFailure returned, so only a real result emits
        // RequestSent.
        if (result is DipTransferResultEntity) {
            postEvent(DipTransferEvent.RequestSent(result))
        }
    }
}
