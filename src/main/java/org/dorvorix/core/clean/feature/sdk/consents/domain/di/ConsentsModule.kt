/*
 * Registers the consents feature's use-case classes and data layer with a Koin container, so
 * callers can obtain them by type.
 */
package org.dorvorix.core.clean.feature.sdk.consents.domain.di

import org.dorvorix.core.clean.feature.sdk.consents.data.ConsentsApi
import org.dorvorix.core.clean.feature.sdk.consents.data.ConsentsRepository
import org.dorvorix.core.clean.feature.sdk.consents.data.ConsentsService
import org.dorvorix.core.clean.feature.sdk.consents.domain.interactor.GetConsents
import org.dorvorix.core.clean.feature.sdk.consents.domain.interactor.GetOpenBankingConsents
import org.dorvorix.core.clean.feature.sdk.consents.domain.interactor.GetRegistrationConsents
import org.dorvorix.core.clean.feature.sdk.consents.domain.interactor.SaveConsentsAgreement
import org.dorvorix.core.clean.feature.sdk.consents.domain.interactor.SaveOpenBankingConsentsAgreement
import org.koin.dsl.bind
import org.koin.dsl.module

val consentsModule = module {
    // factory builds a new use-case object on every lookup, and each get() fills a constructor
    // argument from the container by type.
    factory { GetConsents(get()) }
    factory { SaveConsentsAgreement(get()) }
    factory { GetOpenBankingConsents(get()) }
    factory { SaveOpenBankingConsentsAgreement(get()) }
    factory { GetRegistrationConsents(get(), get()) }

    // single keeps one shared instance; bind also registers it under ConsentsApi, so requests for
    // either type receive the same object.
    single { ConsentsService(get()) } bind ConsentsApi::class
    single { ConsentsRepository.Network(get()) } bind ConsentsRepository::class
}
