/*
 * Exposes CryptoRepository.getEncryptionCipher as a UseCase that needs no input and returns the
 * Cipher or a Failure as an Either.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import javax.crypto.Cipher
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.biometric.data.CryptoRepository
import org.dorvorix.either.Either

/**
 * The parameter type is None because the repository call takes no arguments.
 */
class GetEncryptionCipher(private val repository: CryptoRepository) : UseCase<Cipher, None>() {
    override suspend fun run(params: None): Either<Failure<*>, Cipher> = repository.getEncryptionCipher()
}
