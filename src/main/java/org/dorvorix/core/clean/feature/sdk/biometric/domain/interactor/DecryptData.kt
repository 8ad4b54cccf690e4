/*
 * Use case that decrypts a string through the repository with a cipher the caller provides.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import javax.crypto.Cipher
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.biometric.data.CryptoRepository

class DecryptData(
    private val repository: CryptoRepository
) : UseCase<String, DecryptData.Params>() {

    /**
     * The cipher must be set up by the caller, since this use case only passes it on.
     */
    data class Params(val data: String, val cipher: Cipher)

    /**
     * The decrypted string comes straight from the repository.
     */
    override suspend fun run(params: Params) = repository.decryptData(params.data, params.cipher)
}
