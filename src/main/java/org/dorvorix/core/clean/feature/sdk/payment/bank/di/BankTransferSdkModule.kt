package org.dorvorix.core.clean.feature.sdk.payment.bank.di

import org.dorvorix.core.clean.feature.sdk.payment.bank.data.BankTransferApi
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.BankTransferRepository
import org.dorvorix.core.clean.feature.sdk.payment.bank.data.BankTransferService
import org.dorvorix.core.clean.feature.sdk.payment.bank.domain.interactor.SendBankTransfer
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Bind bank transfer dependencies
 */
val bankTransferSdkModule = module {

    /* Data layer */
    single { BankTransferService(get()) } bind BankTransferApi::class

    /* Repository */
    single { BankTransferRepository.Network(get()) } bind BankTransferRepository::class

    /* Domain layer */
    factory { SendBankTransfer(get()) }
}
