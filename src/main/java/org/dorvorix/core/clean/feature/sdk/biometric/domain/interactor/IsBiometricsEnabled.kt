package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.biometric.data.UserDataRepository
import org.dorvorix.either.Either

/**
 * This UseCase
 * fetches the stored biometric settings override
 * returns Either a Failure or a boolean
 */
class IsBiometricsEnabled(private val repository: UserDataRepository) : UseCase<Boolean, None>() {
    /**
     * Reads only the stored override. The result is not checked against stored credentials or the
     * in-memory session.
     */
    override suspend fun run(params: None): Either<Failure<*>, Boolean> = repository.getBiometricOption()
}
