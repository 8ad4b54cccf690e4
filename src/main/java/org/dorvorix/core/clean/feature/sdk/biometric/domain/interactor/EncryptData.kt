/*
 * Wraps CryptoRepository.encryptData as a UseCase, so callers get the resulting String or a
 * Failure back as an Either.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import javax.crypto.Cipher
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.biometric.data.CryptoRepository
import org.dorvorix.either.Either

class EncryptData(
    private val repository: CryptoRepository
) : UseCase<String, EncryptData.Params>() {

    override suspend fun run(params: Params): Either<Failure<*>, String> =
        repository.encryptData(params.data, params.cipher)

    /**
     * Pairs the text with the Cipher passed on to the repository.
     */
    data class Params(val data: String, val cipher: Cipher)
}
