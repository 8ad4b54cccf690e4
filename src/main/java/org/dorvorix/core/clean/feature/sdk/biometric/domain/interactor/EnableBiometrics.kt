package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSession
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSessionStore
import org.dorvorix.either.Either
import org.dorvorix.either.Either.Left
import org.dorvorix.either.Either.Right

/**
 * This UseCase
 * stores the current session login and the given encrypted password as credentials
 * updates the stored biometric setting override to be enabled
 * updates the ClientSession in memory replacing it with the given parameters
 */
class EnableBiometrics(private val clientSessionStore: ClientSessionStore,
                       private val storeCredentials: StoreCredentials,
                       private val setIsBiometricEnabled: SetIsBiometricEnabled) : UseCase<None, EnableBiometrics.Params>() {
    override suspend fun run(params: Params): Either<Failure<*>, None> {
        // The login is read once from the current session, and the same value goes to both the
        // stored credentials and the new session.
        val login = clientSessionStore.get().login
        when (val result = storeCredentials(login, params.encryptedPassword)) {
            is Left -> return Left(result.a)
            is Right -> result.b
        }

        // This runs only after the credentials were stored. If it fails, those credentials remain
        // stored while the setting and the session stay unchanged.
        when (val result = setIsBiometricEnabled(true)) {
            is Left -> return Left(result.a)
            is Right -> result.b
        }

        // The whole session is replaced, so its id comes from params and not from the previous
        // session.
        ClientSession(params.sessionId, login, params.encryptedPassword).let(clientSessionStore::set)
        return Right(None)
    }

    /**
     * Wraps both strings in Params, with the password first and the session id second.
     */
    suspend operator fun invoke(encryptedPassword: String, sessionId: String): Either<Failure<*>, None> =
        invoke(Params(encryptedPassword, sessionId))

    class Params(val encryptedPassword: String, val sessionId: String)
}
