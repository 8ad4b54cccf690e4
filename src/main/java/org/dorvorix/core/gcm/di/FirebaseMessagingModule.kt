/*
 * Registers push-message dependencies with Koin: one shared repository proxy, and a new use case
 * on each request.
 */
package org.dorvorix.core.gcm.di

import org.dorvorix.core.gcm.data.PushMessageRepository
import org.dorvorix.core.gcm.interactor.ObservePushMessages
import org.koin.dsl.bind
import org.koin.dsl.module

val firebaseMessagingModule = module {
    single { PushMessageRepository.Proxy() } bind PushMessageRepository::class
    factory { ObservePushMessages(get()) }
}
