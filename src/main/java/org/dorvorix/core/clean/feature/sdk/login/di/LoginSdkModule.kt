/*
 * Declares the Koin wiring for the login feature. A login-named preferences storage feeds a
 * storage service, which joins a Retrofit-backed network service in one repository singleton. Use
 * cases are factories, so each injection builds a new instance while all of them share that single
 * repository.
 */
package org.dorvorix.core.clean.feature.sdk.login.di

import org.dorvorix.base.data.datasource.SharedPreferencesStorage
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.feature.sdk.login.data.LoginNetworkService
import org.dorvorix.core.clean.feature.sdk.login.data.LoginRepository
import org.dorvorix.core.clean.feature.sdk.login.data.LoginStorageService
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.GetDeviceInfo
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.GetLastLogin
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.LoadClientData
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.LogIn
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.LogInOnNewDevice
import org.dorvorix.core.clean.feature.sdk.login.domain.interactor.SetLastLogin
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Serves as both the Koin qualifier name and the preferences file name, so the two always match.
 */
private const val NAME_LOGIN = "login"

val loginSdkModule = module {
    // Storage
    val loginStorageName: Qualifier = named(NAME_LOGIN)
    // An unqualified get() cannot resolve this storage, so the storage service below must pass the
    // same qualifier.
    single<SharedPreferencesStorage>(loginStorageName) {
        SharedPreferencesStorage(context = androidContext(), name = NAME_LOGIN)
    }

    // Data
    single { LoginNetworkService(retrofit = get()) }
    single { LoginStorageService(storage = get(loginStorageName)) }
    // The bind makes this singleton resolvable as LoginRepository, which is the type the use cases
    // below request.
    single {
        LoginRepository.NetworkAndStorage(networkService = get(), storageService = get())
    } bind LoginRepository::class

    // Domain
    factory { LogIn(repository = get()) }
    factory { LogInOnNewDevice(repository = get()) }
    factory { GetLastLogin(repository = get()) }
    factory { SetLastLogin(repository = get()) }
    factory { GetDeviceInfo() }
    // Each client config passed to the consumer overwrites the config on the app-wide profile
    // model.
    factory {
        LoadClientData(
            getClientProfile = get(),
            saveAppLanguage = get(),
            clientRepository = get(),
            clientConfigConsumer = {
                ApplicationWrapper.getApp().getProfileInfoModel().clientConfig = it
            }
        )
    }
}
