/*
 * Registers the instance-id feature in Koin. A preferences store registered under a name backs the
 * UUID storage service and its repository, and a Firebase Installations API service backs the
 * Firebase repository. These data-layer objects are singletons, while the use cases come from
 * factories, so each request builds them anew over the shared singletons.
 */
package org.dorvorix.instanceid.sdk.di

import org.dorvorix.base.data.datasource.SharedPreferencesStorage
import org.dorvorix.instanceid.sdk.InstanceIdFeature
import org.dorvorix.instanceid.sdk.Toggle
import org.dorvorix.instanceid.sdk.data.AppInstanceUuidRepository
import org.dorvorix.instanceid.sdk.data.AppInstanceUuidStorage
import org.dorvorix.instanceid.sdk.data.AppInstanceUuidStorageService
import org.dorvorix.instanceid.sdk.data.FirebaseInstallationsApi
import org.dorvorix.instanceid.sdk.data.FirebaseInstallationsApiService
import org.dorvorix.instanceid.sdk.data.FirebaseInstallationsRepository
import org.dorvorix.instanceid.sdk.data.UuidGenerator
import org.dorvorix.instanceid.sdk.data.UuidGeneratorImpl
import org.dorvorix.instanceid.sdk.domain.interactor.GetAppInstanceId
import org.dorvorix.instanceid.sdk.domain.interactor.GetAppInstanceUuid
import org.dorvorix.instanceid.sdk.domain.interactor.GetFirebaseInstanceId
import org.dorvorix.instanceid.sdk.domain.interactor.SaveAppInstanceUuid
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * This string is both the Koin qualifier and the name passed to the preferences storage.
 */
private const val NAME_INSTANCE_ID = "instance_id"

val instanceIdModule: Module = module {

    single<SharedPreferencesStorage>(named(NAME_INSTANCE_ID)) {
        SharedPreferencesStorage(
            context = androidContext(),
            name = NAME_INSTANCE_ID
        )
    }

    single {
        // The qualifier is required here because a plain get would not match the named definition
        // above.
        val storage = get<SharedPreferencesStorage>(named(NAME_INSTANCE_ID))
        AppInstanceUuidStorageService(storage = storage)
    } bind AppInstanceUuidStorage::class

    single {
        UuidGeneratorImpl()
    } bind UuidGenerator::class

    single {
        AppInstanceUuidRepository.Storage(storage = get())
    } bind AppInstanceUuidRepository::class

    single {
        FirebaseInstallationsApiService()
    } bind FirebaseInstallationsApi::class

    single {
        FirebaseInstallationsRepository.Firebase(api = get())
    } bind FirebaseInstallationsRepository::class

    // The factory builds a new instance on each request, while every instance shares the singleton
    // repository.
    factory { SaveAppInstanceUuid(repository = get()) }

    // The source of the instance id is chosen by the feature toggle.
    factory<GetAppInstanceId> {
        // Toggle.toggle is read again each time the factory runs, so a switch of the toggle
        // affects only later resolutions.
        when (Toggle.toggle) {
            // The caller must supply the id consumer as the first injection parameter, or
            // resolution fails; both branches read it from the same position.
            InstanceIdFeature.FIREBASE -> GetFirebaseInstanceId(repository = get(), storeInstanceId = it[0])
            InstanceIdFeature.UUID -> GetAppInstanceUuid(
                repository = get(),
                uuidGenerator = get(),
                saveAppInstanceUuid = get(),
                storeInstanceId = it[0]
            )
        }
    } bind GetAppInstanceId::class
}
