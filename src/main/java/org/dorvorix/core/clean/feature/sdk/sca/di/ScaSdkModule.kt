package org.dorvorix.core.clean.feature.sdk.sca.di

import okhttp3.Interceptor
import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.core.clean.feature.sdk.sca.data.ScaCredentialsInterceptor
import org.dorvorix.core.clean.feature.sdk.sca.data.ScaCredentialsStore
import org.dorvorix.core.clean.feature.sdk.sca.domain.failure.ScaFailureFactory
import org.koin.dsl.bind
import org.koin.dsl.module

val scaSdkModule = module {
    // One store: the use case puts the confirmation, the interceptor takes it for the retry.
    single { ScaCredentialsStore() }
    factory { ScaCredentialsInterceptor(get()) } bind Interceptor::class
    // Turns DIP-00602 responses into ScaFailure.ConfirmationRequired.
    factory { ScaFailureFactory() } bind BadRequestFailureFactory::class
}
