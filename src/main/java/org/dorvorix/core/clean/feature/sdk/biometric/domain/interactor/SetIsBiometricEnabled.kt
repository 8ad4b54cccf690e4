package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.biometric.data.UserDataRepository
import org.dorvorix.either.Either

/**
 * This UseCase
 * sets the stored biometric settings override to the given boolean
 * returns Either a Failure or no value
 */
class SetIsBiometricEnabled(private val repository: UserDataRepository) : UseCase<None, Boolean>() {
    /**
     * Writes only the setting. DisableBiometrics and EnableBiometrics pair it with credential and
     * session updates, so calling it alone leaves those unchanged.
     */
    override suspend fun run(params: Boolean): Either<Failure<*>, None> = repository.setBiometricOption(params)
}
