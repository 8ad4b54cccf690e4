package org.dorvorix.jobs

import android.view.View
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.DeviceKeyStore
import org.dorvorix.run.Fingerprint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * Biometric log-in and its settings, on a device with an enrolled fingerprint (Robolectric's BiometricManager
 * shadow says so; [Fingerprint] is the sensor behind BiometricPrompt, DeviceKeyStore the Android Keystore): a password
 * log-in offers biometrics and keeps the password encrypted under the keystore key the finger unlocks; after log-out
 * the finger logs in; the drawer's biometric settings turn it off.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [Fingerprint::class])
class BiometricTest {

    private val anna = "353871234567"

    /** The device has a fingerprint enrolled (BiometricManager answers BIOMETRIC_SUCCESS; Robolectric's default, said here). */
    private fun enrolFinger() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", true)

    private fun AppHost.toLoginScreen() {
        toLogin()
        DeviceKeyStore.install()
        backend.state().clientByPhone(anna).devices.add(ApplicationWrapper.getApp().instanceId)
    }

    private fun AppHost.logins() = calls.count { it.path == "homePage/authenticateMobileApp" && it.status == 200 }

    @Test
    fun fingerprintLogInAfterAPasswordLogInThenTurnedOffInTheSettings() {
        enrolFinger()
        AppHost().use { host ->
            host.toLoginScreen()
            host.step("type:phone=$anna")
            host.step("type:password=Secret123")
            host.step("click:confirmButton")
            // the password log-in offers biometrics: the finger confirms, the password is kept encrypted
            assertTrue("no prompt on ${host.screenKey()}", host.runUntil(10_000) { Fingerprint.prompting })
            Fingerprint.touch()
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is MainActivity })
            host.settle()
            assertEquals(1, host.logins())

            // log out; the login screen asks for the finger at once, which logs in with the kept password
            host.step("menu:mi_logout")
            assertTrue(host.runUntil(10_000) { host.front is LoginContainerActivity })
            assertTrue("no prompt on ${host.screenKey()}", host.runUntil(10_000) { Fingerprint.prompting })
            assertEquals(View.VISIBLE, host.front!!.findViewById<View>(R.id.useBiometric).visibility)
            Fingerprint.touch()
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is MainActivity })
            host.settle()
            assertEquals(2, host.logins())
            val annaId = host.backend.state().clientByPhone(anna).id
            assertEquals(2, host.backend.state().sessions.values.count { it == annaId })
            assertTrue(ApplicationWrapper.getApp().clientSession.isLoggedIn())

            // the settings (verifySecretAnswer passes at once: PlayIt's config has the secret question off): on; turned off
            host.step("menu:mi_biometric_settings")
            assertTrue("reached ${host.screenKey()}", "BiometricSettingsFragment" in host.screenKey())
            val main = host.front as MainActivity
            val box = main.findViewById<MirroredCheckBox>(R.id.checkBox)
            assertTrue(box.isChecked)
            host.step("click:internalCheckBox")
            host.step("click:confirmButton")
            assertFalse("still on ${host.screenKey()}", "BiometricSettingsFragment" in host.screenKey())

            // off: the login screen no longer asks for the finger
            host.step("menu:mi_logout")
            assertTrue(host.runUntil(10_000) { host.front is LoginContainerActivity })
            host.settle()
            assertFalse(Fingerprint.prompting)
            assertEquals(View.GONE, host.front!!.findViewById<View>(R.id.useBiometric).visibility)
        }
    }

    /** Turning biometrics on again in the settings needs the password: a wrong one shows what the code shows for it. */
    @Test
    fun turningBiometricsOnWithAWrongPasswordSaysSo() {
        enrolFinger()
        AppHost().use { host ->
            host.toLoginScreen()
            host.step("type:phone=$anna")
            host.step("type:password=Secret123")
            host.step("click:confirmButton")
            // the offer declined with the prompt's "Use password": biometrics off
            assertTrue("no prompt on ${host.screenKey()}", host.runUntil(10_000) { Fingerprint.prompting })
            Fingerprint.negativeButton()
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is MainActivity })
            host.settle()
            host.step("menu:mi_biometric_settings")
            assertTrue("reached ${host.screenKey()}", "BiometricSettingsFragment" in host.screenKey())
            host.step("click:internalCheckBox")
            host.step("type:password=Wrong999")
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), host.app.getString(R.string.wrong_pass) in host.texts())
            assertFalse(Fingerprint.prompting)
        }
    }
}
