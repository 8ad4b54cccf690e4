package org.dorvorix.run

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the device's Android Keystore (the "AndroidKeyStore" security provider that Android installs in every
 * app process; Robolectric's device has none): a KeyStore of secret keys by alias and an AES KeyGenerator that makes a
 * key under the alias of the KeyGenParameterSpec it is given. The keys live in memory for one start of the app.
 * A real keystore lets a key made with setUserAuthenticationRequired work only in a cipher the user unlocked through
 * BiometricPrompt; here that unlock is [Fingerprint]'s touch, and the key itself is plain.
 */
class DeviceKeyStore private constructor() : Provider(NAME, "1.0", "device keystore stand-in") {

    private val secrets: MutableMap<String, SecretKey> = Collections.synchronizedMap(LinkedHashMap())

    init {
        putService(object : Provider.Service(this, "KeyStore", NAME, Store::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Store(secrets)
        })
        putService(object : Provider.Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Generator(secrets)
        })
    }

    private class Store(private val keys: MutableMap<String, SecretKey>) : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
            keys[alias] = SecretKeySpec(key, "AES")
        }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) { throw UnsupportedOperationException() }
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
    }

    private class Generator(private val keys: MutableMap<String, SecretKey>) : KeyGeneratorSpi() {
        private var alias: String? = null

        override fun engineInit(random: SecureRandom?) { throw IllegalStateException("a KeyGenParameterSpec is needed") }
        override fun engineInit(keysize: Int, random: SecureRandom?) { throw IllegalStateException("a KeyGenParameterSpec is needed") }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        override fun engineGenerateKey(): SecretKey {
            val name = alias ?: throw IllegalStateException("not initialised")
            val key = SecretKeySpec(ByteArray(32).also(SecureRandom()::nextBytes), "AES")
            keys[name] = key
            return key
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /**
         * Installs a fresh, empty keystore for this start of the app. Only a test that runs biometrics installs it:
         * Robolectric's device has a fingerprint enrolled, and with a keystore every password log-in would then wait
         * for the finger (without one the app's key fails and it turns biometrics off).
         */
        fun install() {
            Security.removeProvider(NAME)
            Security.addProvider(DeviceKeyStore())
        }

        /** The keystore ends with the app's process (AppHost.close). */
        fun uninstall() = Security.removeProvider(NAME)
    }
}
