/*
 * Encrypts and decrypts strings with an AES/CBC key kept in the Android keystore under one fixed
 * alias and generated from the injected spec on first use. Callers first obtain an initialized
 * cipher, then hand it to encryptData or decryptData; a decryption cipher needs the IV that getIV
 * extracts from an earlier result. Ciphertext and IV are encoded separately and joined by the
 * encoder's separator. A key the keystore reports as invalidated is deleted so a later request
 * creates a new one.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.data

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties

import java.nio.charset.Charset
import java.security.KeyStore
import java.security.UnrecoverableKeyException

import javax.crypto.Cipher
import javax.crypto.Cipher.DECRYPT_MODE
import javax.crypto.Cipher.ENCRYPT_MODE
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

import org.dorvorix.core.clean.feature.sdk.biometric.data.encoder.Encoder
import org.dorvorix.core.clean.feature.sdk.biometric.data.entity.CryptoEntity
import org.dorvorix.core.clean.feature.sdk.biometric.data.exception.IllegalEncodedFormatException

class CryptoService(
    private val keyGenSpecProvider: KeyGenSpecProvider,
    private val encoder: Encoder
) {

    companion object {

        private const val ANDROID_KEY_STORE = "AndroidKeyStore"

        private const val KEY_ALIAS = "user_secret"

        private const val PARTS_COUNT = 2

        private const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
    }

    private val keyGenerator by lazy { KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE) }

    private fun getKeyStore() = KeyStore.getInstance(ANDROID_KEY_STORE)

    private fun getOrCreateKey(name: String) = getKey(name) ?: createKey(keyGenerator, name)

    /**
     * Loads the keystore on each call; yields null when no entry has this name, or after deleting
     * a key that can't be recovered, so getOrCreateKey then generates a new key.
     */
    private fun getKey(name: String): SecretKey? = try {
        getKeyStore().apply { load(null) }.getKey(name, null) as SecretKey?
    } catch (e: UnrecoverableKeyException) {
        removeKey(KEY_ALIAS)

        null
    }

    private fun createKey(keyGenerator: KeyGenerator, name: String): SecretKey {
        keyGenerator.init(keyGenSpecProvider.provide(name))

        return keyGenerator.generateKey()
    }

    private fun removeKey(name: String) {
        if (doesKeyExist(name)) {
            getKeyStore().apply { load(null) }.deleteEntry(name)
        }
    }

    private fun doesKeyExist(name: String): Boolean {
        val keyStore = getKeyStore().apply { load(null) }
        return keyStore.aliases().iterator().asSequence().any { name == it }
    }

    fun getIV(data: String) = decode(data, encoder).iv

    /**
     * On permanent invalidation the key is deleted and the cipher built once more, which generates
     * a new key; other failures, and any failure of that retry, propagate.
     */
    fun getEncryptionCipher(): Cipher = runCatching {
        encryptionCipher()
    }.getOrElse {
        when (it) {
            is KeyPermanentlyInvalidatedException -> {
                removeKey(KEY_ALIAS)
                encryptionCipher()
            }

            else -> throw it
        }
    }

    /**
     * No retry here: a new key couldn't decrypt data written under the old one, so the key is
     * deleted and the exception still reaches the caller.
     */
    fun getDecryptionCipher(iv: ByteArray): Cipher = runCatching {
        decryptionCipher(iv)
    }.getOrElse {
        when (it) {
            is KeyPermanentlyInvalidatedException -> {
                removeKey(KEY_ALIAS)

                throw it
            }

            else -> throw it
        }
    }

    private fun encryptionCipher() = initCipher().apply { init(ENCRYPT_MODE, getOrCreateKey(KEY_ALIAS)) }

    private fun decryptionCipher(iv: ByteArray) =
        initCipher().apply { init(DECRYPT_MODE, getOrCreateKey(KEY_ALIAS), IvParameterSpec(iv)) }

    private fun initCipher() = Cipher.getInstance(TRANSFORMATION)

    fun encryptData(data: String, cipher: Cipher) = checkKeyInvalidation {
        // The IV is read from the cipher because encryptionCipher supplies none, leaving the
        // provider to generate it at initialization.
        val entity = CryptoEntity(
            data = cipher.doFinal(data.toByteArray()),
            iv = cipher.parameters.getParameterSpec(IvParameterSpec::class.java).iv
        )
        // Order is data, separator, IV; decode relies on it, taking part 0 as data and part 1 as
        // IV.
        encode(entity, encoder)
    }

    fun decryptData(data: String, cipher: Cipher) = checkKeyInvalidation {
        val entity = decode(data, encoder)
        cipher.doFinal(entity.data).toString(Charset.defaultCharset())
    }

    private fun encode(entity: CryptoEntity, encoder: Encoder) =
        encoder.encode(entity.data) + encoder.exclusiveSeparator + encoder.encode(entity.iv)

    private fun decode(data: String, encoder: Encoder): CryptoEntity {
        val pair = splitEncoded(data, encoder)
        return CryptoEntity(encoder.decode(pair[0]), encoder.decode(pair[1]))
    }

    private fun splitEncoded(data: String, encoder: Encoder): List<String> {
        val pair = data.split(encoder.exclusiveSeparator)
        // Exactly two parts are accepted, so an encoded value must never contain the separator; a
        // string with two separators splits into three parts and is rejected.
        if (pair.size != PARTS_COUNT) throw IllegalEncodedFormatException()

        return pair
    }

    // On API 26 an IllegalBlockSizeException is treated as an invalidated key.
    private fun <T> checkKeyInvalidation(block: () -> T) = try {
        block()
    } catch (it: IllegalBlockSizeException) {
        when {
            // Rethrown as the invalidation exception callers already handle; on other versions the
            // block-size error propagates unchanged.
            Build.VERSION.SDK_INT == Build.VERSION_CODES.O -> {
                removeKey(KEY_ALIAS)
                throw KeyPermanentlyInvalidatedException()
            }

            else -> throw it
        }
    }

    interface KeyGenSpecProvider {

        fun provide(alias: String): KeyGenParameterSpec
    }
}
