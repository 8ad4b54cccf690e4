/*
 * Koin module for the SMS retriever. One SmsRetrieverService is registered as SmsRetrieverApi. The
 * Google repository receives that API and a shared failure factory. StartSmsRetriever receives the
 * repository.
 */
package org.dorvorix.core.clean.feature.sdk.sms.retriever.di

import org.dorvorix.core.clean.feature.sdk.sms.retriever.data.SmsRetrieverApi
import org.dorvorix.core.clean.feature.sdk.sms.retriever.data.SmsRetrieverRepository
import org.dorvorix.core.clean.feature.sdk.sms.retriever.data.SmsRetrieverService
import org.dorvorix.core.clean.feature.sdk.sms.retriever.data.failure.SmsRetrieverApiFailure
import org.dorvorix.core.clean.feature.sdk.sms.retriever.domain.interactor.StartSmsRetriever
import org.koin.dsl.bind
import org.koin.dsl.module

val smsRetrieverModule = module {

    // Built once when the module body runs, outside any definition, so the repository singleton is
    // handed this same factory instance.
    val apiFailureFactory = SmsRetrieverApiFailure.Factory()
    single {
        SmsRetrieverService()
    } bind SmsRetrieverApi::class
    single {
        SmsRetrieverRepository.Google(get(), apiFailureFactory)
    } bind SmsRetrieverRepository::class
    // A factory definition, so each request gets a new use case, while the repository it wraps
    // stays a singleton.
    factory {
        StartSmsRetriever(get())
    }

}
