/*
 * Sends a bank transfer from the confirmation screen and reports the outcome through the base view
 * model's failure and event posting.
 */
package org.dorvorix.core.clean.feature.ui.payment.bank.viewmodel

import androidx.lifecycle.scaPort
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.BankTransferResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.SendBankTransferEntity
import org.dorvorix.core.clean.feature.sdk.payment.bank.domain.event.BankTransferEvent
import org.dorvorix.core.clean.feature.sdk.payment.bank.domain.interactor.SendBankTransfer
import org.dorvorix.core.clean.feature.sdk.sca.domain.extension.invoke
import org.dorvorix.either.Either

class BankTransferConfirmationViewModel(private val sendBankTransfer: SendBankTransfer) : BaseViewModel() {

    /**
     * Runs in viewModelScope, so clearing the view model cancels the send; the returned Job lets
     * callers track it.
     */
    fun doSendBankTransfer(params: SendBankTransferEntity): Job = viewModelScope.launchWithLoading {
        // A failure is posted and yields no result entity
        val result = when (val either = sendBankTransfer(params, scaPort)) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        (result as? BankTransferResultEntity)?.let {
            // Only a Right payload passes the safe cast, so the screen gets a RequestSent event
            // with the result only on success.
            postEvent(BankTransferEvent.RequestSent(it))
        }
    }
}
