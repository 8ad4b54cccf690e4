package org.dorvorix.run

import android.content.DialogInterface
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.Executor

/**
 * The device's fingerprint sensor behind the system's BiometricPrompt (androidx.biometric hands its prompt to it).
 * Robolectric's own shadow ([ShadowBiometricPrompt]) answers a success without the prompt's crypto object, so a key
 * that needs the user (DeviceKeyStore) could never be used; this one keeps the crypto object and hands it back unlocked
 * when the enrolled finger [touch]es the sensor, as the system does. A test takes it with
 * `@Config(shadows = [Fingerprint::class])` and enrols the finger with ShadowBiometricManager.setCanAuthenticate(true).
 */
@Implements(value = BiometricPrompt::class, minSdk = Build.VERSION_CODES.P)
class Fingerprint : ShadowBiometricPrompt() {

    @RealObject
    private lateinit var prompt: BiometricPrompt

    private class Session(val prompt: BiometricPrompt, val crypto: BiometricPrompt.CryptoObject?, val executor: Executor,
                          val callback: BiometricPrompt.AuthenticationCallback)

    @Implementation
    override fun authenticate(crypto: BiometricPrompt.CryptoObject, cancel: CancellationSignal, executor: Executor,
                              callback: BiometricPrompt.AuthenticationCallback) {
        session = Session(prompt, crypto, executor, callback)
        cancel.setOnCancelListener { session = null }
    }

    @Implementation
    override fun authenticate(cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
        session = Session(prompt, null, executor, callback)
        cancel.setOnCancelListener { session = null }
    }

    companion object {
        @Volatile
        private var session: Session? = null

        /** A prompt waits for a finger. */
        val prompting: Boolean get() = session != null

        /** The enrolled finger on the sensor: the prompt succeeds with its crypto object unlocked. */
        fun touch() {
            val s = session ?: throw AssertionError("no biometric prompt is shown")
            session = null
            val result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
                ClassParameter.from(BiometricPrompt.CryptoObject::class.java, s.crypto),
                ClassParameter.from(Int::class.javaPrimitiveType, 2)) // AUTHENTICATION_RESULT_TYPE_BIOMETRIC
            s.executor.execute { s.callback.onAuthenticationSucceeded(result) }
        }

        /** A finger the sensor does not know: the prompt stays and says so. */
        fun wrongFinger() {
            val s = session ?: throw AssertionError("no biometric prompt is shown")
            s.executor.execute { s.callback.onAuthenticationFailed() }
        }

        /** The user taps the prompt's negative button (the text the app gave it, e.g. "Use password"). */
        fun negativeButton() {
            val s = session ?: throw AssertionError("no biometric prompt is shown")
            session = null
            val button: Any = ReflectionHelpers.getField(s.prompt, "mNegativeButtonInfo")
            val executor: Executor = ReflectionHelpers.getField(button, "executor")
            val listener: DialogInterface.OnClickListener = ReflectionHelpers.getField(button, "listener")
            executor.execute { listener.onClick(null, DialogInterface.BUTTON_NEGATIVE) }
        }

        @Resetter
        @JvmStatic
        fun forget() {
            session = null
        }
    }
}
