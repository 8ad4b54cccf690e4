/*
 * Runs a two-step cipher flow for encrypting and decrypting strings. A prepare call builds a
 * Cipher and hands it to the caller's consumer. A later proceed call takes the caller's Either
 * result holding that Cipher and runs the encrypt or decrypt use case with it. Each Left along the
 * way is rewrapped as an encryption or decryption failure, given to postFailure and ends that
 * chain, while successes reach observers only through postEvent.
 */
package org.dorvorix.core.clean.feature.ui.biometric.viewmodel

import androidx.lifecycle.viewModelScope
import javax.crypto.Cipher
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.DecryptData
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.EncryptData
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.GetDecryptionCipher
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.GetEncryptionCipher
import org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor.GetIV
import org.dorvorix.core.clean.feature.ui.biometric.controller.event.DecryptionEvent
import org.dorvorix.core.clean.feature.ui.biometric.controller.event.EncryptionEvent
import org.dorvorix.core.clean.feature.ui.biometric.controller.failure.DecryptionFailure
import org.dorvorix.core.clean.feature.ui.biometric.controller.failure.EncryptionFailure
import org.dorvorix.either.Either

/**
 * The five use cases are injected and the class keeps no fields of its own beyond them.
 */
class BiometricViewModel(
    private val getIV: GetIV,
    private val getEncryptionCipher: GetEncryptionCipher,
    private val getDecryptionCipher: GetDecryptionCipher,
    private val encryptData: EncryptData,
    private val decryptData: DecryptData
) : BaseViewModel() {

    /**
     * The consumer runs inside the launched coroutine and only when a cipher came back; on a Left
     * it is not called.
     */
    fun prepareEncryption(consumer: (cipher: Cipher) -> Unit) {
        viewModelScope.launch {
            getEncryptionCipher.invoke(UseCase.None)
                .mapFailure { EncryptionFailure.CryptoFailure(it) }
                .getOrNull(::postFailure)
                ?.let(consumer)
        }
    }

    /**
     * The IV is read from data first and the decryption cipher is built from that IV; a Left at
     * either step skips the rest, so consumer is not invoked.
     */
    fun prepareDecryption(data: String, consumer: (cipher: Cipher) -> Unit) {
        viewModelScope.launch {
            getIV.invoke(data)
                .mapFailure { DecryptionFailure.CryptoFailure(it) }
                .getOrNull(::postFailure)
                ?.let { iv ->
                    getDecryptionCipher.invoke(iv)
                        .mapFailure { DecryptionFailure.CryptoFailure(it) }
                        .getOrNull(::postFailure)
                        ?.let(consumer)
                }
        }
    }

    /**
     * A Left in result is tagged AuthenticatorFailure, while a failure of the encryption itself
     * becomes CryptoFailure, so observers can tell the two apart; no coroutine starts when result
     * is a Left.
     */
    fun proceedEncryption(data: String, result: Either<Failure<*>, Cipher>) {
        result
            .mapFailure { EncryptionFailure.AuthenticatorFailure(it) }
            .getOrNull(::postFailure)
            ?.let { cipher ->
                EncryptData.Params(data, cipher).let { params ->
                    viewModelScope.launch {
                        encryptData.invoke(params)
                            .handleEncryption()
                    }
                }
            }
    }

    /**
     * A Right posts EncryptionEvent.Success carrying the encrypted string.
     */
    private fun Either<Failure<*>, String>.handleEncryption() {
        this
            .mapFailure { EncryptionFailure.CryptoFailure(it) }
            .getOrNull(::postFailure)
            ?.let { encrypted -> postEvent(EncryptionEvent.Success(encrypted)) }
    }

    /**
     * Failures are split the same way as in proceedEncryption, and data is both decrypted and
     * echoed back in the success event.
     */
    fun proceedDecryption(data: String, result: Either<Failure<*>, Cipher>) {
        result
            .mapFailure { DecryptionFailure.AuthenticatorFailure(it) }
            .getOrNull(::postFailure)
            ?.let { cipher ->
                DecryptData.Params(data, cipher).let { params ->
                    viewModelScope.launch {
                        decryptData.invoke(params)
                            .handleDecryption(data)
                    }
                }
            }
    }

    /**
     * original is carried into DecryptionEvent.Success so observers can pair the decrypted text
     * with the input it came from.
     */
    private fun Either<Failure<*>, String>.handleDecryption(original: String) {
        this
            .mapFailure { DecryptionFailure.CryptoFailure(it) }
            .getOrNull(::postFailure)
            ?.let { decrypted -> postEvent(DecryptionEvent.Success(decrypted, original)) }
    }

    // Replaces the failure of a Left with the mapped one; a Right passes through unchanged.
    private fun <R> Either<Failure<*>, R>.mapFailure(fn: (Failure<*>) -> Failure<*>): Either<Failure<*>, R> =
        when (this) {
            is Either.Left -> Either.Left(fn(a))
            is Either.Right -> this
        }
}
