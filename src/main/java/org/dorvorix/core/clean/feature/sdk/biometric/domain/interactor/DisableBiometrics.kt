package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSessionStore
import org.dorvorix.either.Either
import org.dorvorix.either.Either.Left
import org.dorvorix.either.Either.Right

/**
 * This UseCase
 * updates the stored biometric setting override to be disabled
 * clears the stored credentials
 * updates the ClientSession in memory, clearing its encrypted password
 */
class DisableBiometrics(private val clientSessionStore: ClientSessionStore,
                        private val setIsBiometricEnabled: SetIsBiometricEnabled,
                        private val clearCredentials: ClearCredentials) : UseCase<None, None>() {
    /**
     * Each step returns its failure at once, so later steps run only after earlier ones succeed.
     */
    override suspend fun run(params: None): Either<Failure<*>, None> {
        // The setting is turned off first, so a failure here returns before credentials or the
        // in-memory session are touched.
        when (val result = setIsBiometricEnabled(false)) {
            is Left -> return Left(result.a)
            is Right -> result.b
        }

        // If this fails, the setting is already disabled while the credentials are still stored
        // and the session keeps its password.
        when (val result = clearCredentials(None)) {
            is Left -> return Left(result.a)
            is Right -> result.b
        }
        // keeps session id and login, drops the encrypted password
        clientSessionStore.get().copy(password = null).let(clientSessionStore::set)
        return Right(None)
    }
}
