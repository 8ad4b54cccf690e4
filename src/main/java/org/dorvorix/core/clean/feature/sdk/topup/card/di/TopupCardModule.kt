/*
 * Registers the card top-up objects with Koin: the two interactors are factories, so each
 * injection builds a new one, while the repository, failure factory and service are each one
 * shared instance.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.di

import org.dorvorix.core.clean.feature.sdk.topup.card.data.TopupCardApi
import org.dorvorix.core.clean.feature.sdk.topup.card.data.TopupCardRepository
import org.dorvorix.core.clean.feature.sdk.topup.card.data.TopupCardService
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.failure.TopupCardFailureFactory
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.interator.CalculateTopupFee
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.interator.TopupAccount
import org.koin.dsl.bind
import org.koin.dsl.module

val topupCardModule = module {

    factory { CalculateTopupFee(get()) }
    factory { TopupAccount(get(), get(), get(), get()) }

    // bind lets code that asks for the TopupCardRepository interface receive this same Network
    // instance.
    single { TopupCardRepository.Network(get(), get(), get(), get(), get()) }.bind<TopupCardRepository>()

    single { TopupCardFailureFactory() }
    // Requests for TopupCardApi receive this same TopupCardService instance.
    single { TopupCardService(get()) }.bind<TopupCardApi>()
}
