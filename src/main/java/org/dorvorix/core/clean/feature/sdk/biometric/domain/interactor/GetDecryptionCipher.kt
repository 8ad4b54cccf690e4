/*
 * Exposes CryptoRepository.getDecryptionCipher as a UseCase taking a ByteArray and returning that
 * Cipher or a Failure in an Either.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import javax.crypto.Cipher
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.biometric.data.CryptoRepository
import org.dorvorix.either.Either

class GetDecryptionCipher(private val repository: CryptoRepository) : UseCase<Cipher, ByteArray>() {
    /**
     * The ByteArray goes to the repository unchanged, and any Failure comes from there.
     */
    override suspend fun run(params: ByteArray): Either<Failure<*>, Cipher> =
        repository.getDecryptionCipher(params)
}
