/*
 * Koin module for bank top-up: repository and service are singletons, and the credentials
 * interactor is built anew per request.
 */
package org.dorvorix.core.clean.feature.sdk.topup.bank.di

import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.feature.sdk.topup.bank.data.TopupBankApi
import org.dorvorix.core.clean.feature.sdk.topup.bank.data.TopupBankRepository
import org.dorvorix.core.clean.feature.sdk.topup.bank.data.TopupBankService
import org.dorvorix.core.clean.feature.sdk.topup.bank.domain.interactor.GetAccountCredentials
import org.koin.dsl.bind
import org.koin.dsl.module

val topupBankModule = module {

    factory {
        GetAccountCredentials(
            get(), {
                // Runs each time the lambda is invoked, so the profile is read then, not when the
                // factory builds the interactor.
                ApplicationWrapper.getApp().profileInfoModel
            }
        )
    }

    single { TopupBankRepository.Network(get()) } bind TopupBankRepository::class

    // bind also registers this single instance under the TopupBankApi type.
    single { TopupBankService(get()) } bind TopupBankApi::class

}
