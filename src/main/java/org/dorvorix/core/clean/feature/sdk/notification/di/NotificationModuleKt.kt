/*
 * Registers the notification feature's dependencies in a Koin module. Interactors are factories,
 * so every injection builds a new one, but each resolves its constructor argument from singletons
 * here, so all of them share one repository. That repository reads through the network service and
 * a single in-memory notification cache. Koin resolves definitions lazily, so the cache singleton
 * can be declared after the service that consumes it. The action-type handlers cannot be injected
 * without arguments, because they need a caller-supplied handler.
 */
package org.dorvorix.core.clean.feature.sdk.notification.di

import org.dorvorix.base.data.datasource.MemoryCache
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsApi
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsMemoryCache
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsMemoryCacheService
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsNetworkService
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationCacheEntity
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.AcceptPaymentAuthorization
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.AcceptSharing
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.AcceptTransfer
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.AcceptWithConversion
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.ClearNotificationsCache
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.CreateAccountAndAccept
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.GetAccountCreationDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.GetConversionDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.GetNotificationDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.GetNotifications
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleAvailableActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleRepeatActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleTransactionTypeActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.MarkAllAsRead
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.MarkNotificationAsRead
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.MarkNotificationListAsRead
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.MarkNotificationsWithoutActionsAsRead
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.RejectPaymentAuthorization
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.RejectSharing
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.RejectTransfer
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

val notificationsSdkModule =
    module {
        // Each interactor takes one dependency resolved by type from the container. Because these
        // are factories, a screen keeps no state between resolutions.
        factory { GetNotifications(get()) }
        factory { GetNotificationDetails(get()) }
        factory { MarkAllAsRead(get()) }
        factory { MarkNotificationAsRead(get()) }
        factory { MarkNotificationListAsRead(get()) }
        factory { MarkNotificationsWithoutActionsAsRead(get()) }
        factory { AcceptSharing(get()) }
        factory { RejectSharing(get()) }
        factory { AcceptTransfer(get()) }
        factory { RejectTransfer(get()) }
        factory { AcceptWithConversion(get()) }
        factory { GetConversionDetails(get()) }
        factory { CreateAccountAndAccept(get()) }
        factory { GetAccountCreationDetails(get()) }
        factory { AcceptPaymentAuthorization(get()) }
        factory { RejectPaymentAuthorization(get()) }
        // This clears the same cache instance the repository reads, because both resolve through
        // the singletons below.
        factory { ClearNotificationsCache(get()) }
        // The actions handler is passed in as the first definition parameter
        factory { params -> HandleTransactionTypeActionsType(params[0]) }
        // Resolving this without parameters fails at runtime, because params[0] has no value to
        // read.
        factory { params -> HandleAvailableActionsType(params[0]) }
        // This mixes injection styles: the first argument comes from the container and the second
        // comes from the caller's parameters.
        factory { params -> HandleRepeatActionsType(get(), params[0]) }
        // The repository is created once and exposed as NotificationsRepository. Interactors
        // asking for that interface all receive this instance and share its cache state.
        single {
            NotificationsRepository.NetworkAndCache(
                notificationsApi = get(),
                notificationsCache = get(),
                historyMemoryCache = get(),
                accountsMemoryCache = get(),
            )
        } bind NotificationsRepository::class
        // This is a singleton so the Retrofit-backed API implementation is built once and reused
        // for every request.
        single {
            NotificationsNetworkService(
                retrofit = get()
            )
        } bind NotificationsApi::class
        // The qualifier must match the one on the MemoryCache definition below. Koin keys generic
        // types by class only, so without it another MemoryCache binding could be injected here.
        single {
            NotificationsMemoryCacheService(
                cache = get(
                    qualifier = TypeQualifier(NotificationCacheEntity::class),
                )
            )
        } bind NotificationsMemoryCache::class
        // TypeQualifier(NotificationCacheEntity::class) keeps this cache separate from any other
        // MemoryCache singleton. The Int type argument is the cache key type.
        single<MemoryCache<Int, NotificationCacheEntity>>(
            qualifier = TypeQualifier(NotificationCacheEntity::class)
        ) { MemoryCache() }
    }
