/*
 * Declares the Koin wiring for the Dip transfer feature. The service and the network repository
 * are shared singletons exposed under their interfaces, and the SendDipTransfer interactor is
 * created per request.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.di

import org.dorvorix.core.clean.feature.sdk.payment.dip.data.DipTransferApi
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.DipTransferRepository
import org.dorvorix.core.clean.feature.sdk.payment.dip.data.DipTransferService
import org.dorvorix.core.clean.feature.sdk.payment.dip.domain.interactor.SendDipTransfer
import org.koin.dsl.bind
import org.koin.dsl.module

/** Koin module of Dip transfer feature.
 */
val dipTransferSdkModule = module {
    single { DipTransferService(get()) } bind DipTransferApi::class
    single { DipTransferRepository.Network(get()) } bind DipTransferRepository::class
    // A factory, so each injection gets a new SendDipTransfer, unlike the singletons above.
    factory { SendDipTransfer(get()) }
}
