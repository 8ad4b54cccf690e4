/*
 * Wraps each CryptoService call in runCatching and turns the outcome into an Either through load,
 * so callers receive a Failure instead of an exception. Cipher, encryption and decryption errors
 * each map through their own failure factory; getIV passes none, so its errors become an
 * UnexpectedError.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.data

import javax.crypto.Cipher

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.core.clean.feature.sdk.biometric.domain.failure.CipherFailureFactory
import org.dorvorix.core.clean.feature.sdk.biometric.domain.failure.DecryptionFailureFactory
import org.dorvorix.core.clean.feature.sdk.biometric.domain.failure.EncryptionFailureFactory
import org.dorvorix.either.Either

interface CryptoRepository {

    /**
     * Extracts the IV from a string produced earlier by encryptData, which is the value
     * getDecryptionCipher expects.
     */
    fun getIV(data: String): Either<Failure<*>, ByteArray>

    fun getEncryptionCipher(): Either<Failure<*>, Cipher>

    fun getDecryptionCipher(iv: ByteArray): Either<Failure<*>, Cipher>

    /**
     * The cipher passed here must come from getEncryptionCipher, and the one for decryptData from
     * getDecryptionCipher.
     */
    fun encryptData(data: String, cipher: Cipher): Either<Failure<*>, String>

    fun decryptData(data: String, cipher: Cipher): Either<Failure<*>, String>

    class Storage(private val cryptoService: CryptoService) : Repository(), CryptoRepository {

        override fun getIV(data: String): Either<Failure<*>, ByteArray> {
            return load(kotlin.runCatching { cryptoService.getIV(data) })
        }

        override fun getEncryptionCipher(): Either<Failure<*>, Cipher> {
            return load(kotlin.runCatching { cryptoService.getEncryptionCipher() }, CipherFailureFactory())
        }

        override fun getDecryptionCipher(iv: ByteArray): Either<Failure<*>, Cipher> {
            return load(kotlin.runCatching { cryptoService.getDecryptionCipher(iv) }, CipherFailureFactory())
        }

        override fun encryptData(data: String, cipher: Cipher): Either<Failure<*>, String> {
            return load(kotlin.runCatching { cryptoService.encryptData(data, cipher) }, EncryptionFailureFactory())
        }

        override fun decryptData(data: String, cipher: Cipher): Either<Failure<*>, String> {
            return load(kotlin.runCatching { cryptoService.decryptData(data, cipher) }, DecryptionFailureFactory())
        }
    }
}
