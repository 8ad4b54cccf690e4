/*
 * Registers the phone verification dependencies with Koin. One API proxy is built from Retrofit,
 * and one network repository wraps it and is exposed under the repository type. The interactors
 * are factories, so each injection gets a new instance with its constructor arguments resolved by
 * type.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.di

import org.dorvorix.base.extension.koin.getRetrofit
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.PhoneVerificationApi
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.PhoneVerificationRepository
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.failure.PhoneVerificationFailure
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor.GetPushMessagingToken
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor.LoadSavepointByPhone
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor.ObservePushMessages
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor.ParsePhoneVerificationMessage
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor.RequestPhoneVerification
import org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor.VerifyDevice
import org.koin.dsl.bind
import org.koin.dsl.module

val phoneVerificationModule = module {

    // Created once when the module lambda runs and captured by the repository definition below.
    val phoneFailureFactory = PhoneVerificationFailure.Factory()

    single {
        getRetrofit().create(PhoneVerificationApi::class.java)
    }

    single {
        // The first get() resolves the API single above; bind lets callers request the
        // PhoneVerificationRepository type.
        PhoneVerificationRepository.Network(get(), phoneFailureFactory)
    } bind PhoneVerificationRepository::class

    //region Interactors
    factory { RequestPhoneVerification(get(), get()) }
    factory { LoadSavepointByPhone(get(), get()) }
    factory { GetPushMessagingToken() }
    factory { ObservePushMessages() }
    // Each of the three get() calls must find a matching definition in a loaded module, or
    // resolution fails when this factory is used.
    factory { VerifyDevice(get(), get(), get()) }
    factory { ParsePhoneVerificationMessage() }
    //endregion
}
