package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.biometric.data.CryptoRepository
import org.dorvorix.either.Either

/**
 * This UseCase
 * fetches the stored IV for the given String
 * returns Either a Failure or the IV as a ByteArray
 */
class GetIV(private val repository: CryptoRepository) : UseCase<ByteArray, String>() {
    /**
     * The String key is forwarded unchanged, and any lookup failure comes back as a Left from the
     * repository.
     */
    override suspend fun run(params: String): Either<Failure<*>, ByteArray> = repository.getIV(params)
}
