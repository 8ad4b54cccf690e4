/*
 * Exposes the biometric option and the stored phone-based credentials as Either results, so
 * callers get a Failure value instead of handling storage errors themselves. Storage implements it
 * by delegating option reads and writes to OptionsStorageService and credential operations to
 * CredentialsStorageService. Each result then passes through the Repository helpers:
 * loadFromStorage for reads and saveToStorage for writes. The class holds no state of its own, so
 * it depends entirely on the two services.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.data

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.loadFromStorage
import org.dorvorix.base.domain.repository.saveToStorage
import org.dorvorix.either.Either

interface UserDataRepository {
    fun getBiometricOption(): Either<Failure<*>, Boolean>

    fun setBiometricOption(enabled: Boolean): Either<Failure<*>, UseCase.None>

    fun storeCredentials(phone: String, password: String): Either<Failure<*>, UseCase.None>

    fun getUserSecret(phone: String): Either<Failure<*>, String>

    fun deleteCredentials(phone: String): Either<Failure<*>, UseCase.None>

    fun clearCredentials(): Either<Failure<*>, UseCase.None>

    fun areCredentialsEmpty(): Either<Failure<*>, Boolean>

    /**
     * Each service call below runs before its helper is entered, so the helper receives the call's
     * returned value, not the call itself.
     */
    class Storage(
        private val optionsService: OptionsStorageService,
        private val credentialsService: CredentialsStorageService,
    ) : Repository(), UserDataRepository {
        override fun getBiometricOption(): Either<Failure<*>, Boolean> =
            loadFromStorage(
                optionsService.getBiometricOption()
            )

        override fun setBiometricOption(enabled: Boolean): Either<Failure<*>, UseCase.None> =
            saveToStorage(
                optionsService.setBiometricOption(enabled)
            )

        override fun storeCredentials(phone: String, password: String): Either<Failure<*>, UseCase.None> =
            saveToStorage(
                credentialsService.storeCredentials(phone, password)
            )

        // The secret is looked up by phone and returned as a String on the Right side.
        override fun getUserSecret(phone: String): Either<Failure<*>, String> =
            loadFromStorage(
                credentialsService.getUserSecret(phone)
            )

        override fun deleteCredentials(phone: String): Either<Failure<*>, UseCase.None> =
            saveToStorage(
                credentialsService.deleteCredentials(phone)
            )

        // Unlike deleteCredentials, this takes no phone and clears all credentials in one service
        // call.
        override fun clearCredentials(): Either<Failure<*>, UseCase.None> =
            saveToStorage(
                credentialsService.clearCredentials()
            )

        // Read through loadFromStorage, so any failure it reports reaches the caller as a Left.
        override fun areCredentialsEmpty(): Either<Failure<*>, Boolean> =
            loadFromStorage(
                credentialsService.areCredentialsEmpty()
            )
    }
}
