/*
 * Wires the biometric feature into Koin: crypto helpers, two preference storages, storage
 * services, repositories and use-case objects. Singletons (the crypto service, storages and
 * repositories) hold shared state, and use cases are built fresh on each request and draw their
 * dependencies from those singletons. Koin resolves each get() by the parameter type the
 * constructor expects, so a type must be registered once unless it is told apart by name.
 * androidContext() must be set when Koin starts, because both preference storages read it.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.di

import org.dorvorix.base.data.datasource.SharedPreferencesStorage
import org.dorvorix.core.clean.feature.sdk.biometric.data.BiometricOnlyKeyGenSpecProvider
import org.dorvorix.core.clean.feature.sdk.biometric.data.CredentialsStorageService
import org.dorvorix.core.clean.feature.sdk.biometric.data.CryptoRepository
import org.dorvorix.core.clean.feature.sdk.biometric.data.CryptoService
import org.dorvorix.core.clean.feature.sdk.biometric.data.OptionsStorageService
import org.dorvorix.core.clean.feature.sdk.biometric.data.UserDataRepository
import org.dorvorix.core.clean.feature.sdk.biometric.data.encoder.Base64Encoder
import org.dorvorix.core.clean.feature.sdk.biometric.data.encoder.Encoder
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.CheckByLogin
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.CheckBySecret
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.CheckCredentialsEmpty
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.CheckEncryptionNeed
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.ClearCredentials
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.ConfirmUserIdentity
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.DecryptData
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.DeleteCredentials
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.DisableBiometrics
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.EnableBiometrics
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.EncryptData
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.GetDecryptionCipher
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.GetEncryptionCipher
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.GetIV
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.GetUserSecret
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.IsBiometricsEnabled
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.SetIsBiometricEnabled
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.StoreCredentials
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val biometricSdkModule = module {
    // The bind clause also registers this instance under the provider interface, so a get() for
    // that interface receives this same single object.
    single { BiometricOnlyKeyGenSpecProvider() } bind CryptoService.KeyGenSpecProvider::class
    single { Base64Encoder() } bind Encoder::class

    single { CryptoService(get(), get()) }

    // Bound to the CryptoRepository type, so code asking for the interface gets this one Storage
    // instance.
    single { CryptoRepository.Storage(get()) } bind CryptoRepository::class

    // factory builds a new instance on every get(), so these use cases share no instance through
    // the container.
    factory { GetIV(get()) }
    factory { GetEncryptionCipher(get()) }
    factory { GetDecryptionCipher(get()) }

    factory { EncryptData(get()) }
    factory { DecryptData(get()) }

    factory { EnableBiometrics(get(), get(), get()) }
    factory { DisableBiometrics(get(), get(), get()) }
    factory { ConfirmUserIdentity(get(), get(), get()) }

    // Both SharedPreferencesStorage singletons have the same type, so each carries a name
    // qualifier; without the qualifiers both would register under the same key. The same string is
    // also passed to the storage as its name.
    single<SharedPreferencesStorage>(named(NAME_BIOMETRIC_OPTIONS)) {
        SharedPreferencesStorage(
            androidContext(),
            NAME_BIOMETRIC_OPTIONS
        )
    }
    single<SharedPreferencesStorage>(named(NAME_BIOMETRIC_CREDENTIALS)) {
        SharedPreferencesStorage(
            androidContext(),
            NAME_BIOMETRIC_CREDENTIALS
        )
    }

    // The named get() picks the options storage; an unqualified get() would find no matching
    // definition, because both storages are registered only under names.
    single {
        OptionsStorageService(
            get(
                named(NAME_BIOMETRIC_OPTIONS)
            )
        )
    }

    single {
        CredentialsStorageService(
            get(
                named(NAME_BIOMETRIC_CREDENTIALS)
            )
        )
    }

    single { UserDataRepository.Storage(get(), get()) } bind UserDataRepository::class

    factory { IsBiometricsEnabled(get()) }
    factory { SetIsBiometricEnabled(get()) }

    factory { StoreCredentials(get()) }

    factory { GetUserSecret(get()) }

    factory { DeleteCredentials(get()) }
    factory { ClearCredentials(get()) }

    factory { CheckCredentialsEmpty(get()) }
    // A request for CheckEncryptionNeed receives a new CheckByLogin wrapping a CheckBySecret built
    // here directly, not one taken from the container.
    factory { CheckByLogin(CheckBySecret()) } bind CheckEncryptionNeed::class
}

/**
 * Public, unlike the credentials name, so code outside this file can use the options qualifier.
 */
const val NAME_BIOMETRIC_OPTIONS = "biometric_opt"
private const val NAME_BIOMETRIC_CREDENTIALS = "biometric_cred"
