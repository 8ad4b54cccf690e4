/*
 * Use case that sends a bank transfer by passing its parameters to the repository and returning
 * the repository's Either of failure or result.
 */
package org.dorvorix.core.clean.feature.sdk.payment.bank.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.BankTransferRepository
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.BankTransferResultEntity
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.entity.SendBankTransferEntity
import org.dorvorix.either.Either

class SendBankTransfer(private val repository: BankTransferRepository)
    : UseCase<BankTransferResultEntity, SendBankTransferEntity>() {
    /**
     * Nothing is checked or mapped here, so any failure reaches callers exactly as the repository
     * built it.
     */
    override suspend fun run(params: SendBankTransferEntity): Either<Failure<*>, BankTransferResultEntity> = repository.sendBankTransfer(params)
}
