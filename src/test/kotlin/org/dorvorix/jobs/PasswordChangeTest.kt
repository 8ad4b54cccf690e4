/*
 * Changes the PIOTR client's password from the drawer and checks both the screens and the password
 * the back end stores. toPasswordChange turns the fingerprint service off, logs in, opens the
 * drawer entry and waits for PasswordChangeActivity. fill then types the three fields and
 * confirms. A valid form leads to an SMS code step, whose code the test reads from the back end.
 */
package org.dorvorix.jobs

import org.dorvorix.core.activity.security.PasswordChangeActivity
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * Change the password from the drawer (the stand-in's login type is PASS, so PasswordChangeActivity) with the
 * SMS code; the app logs out and the new password logs in. PlayItCardApp turns the secret question off, so the
 * drawer's gate lets the user through without a popup.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PasswordChangeTest {

    private fun AppHost.toPasswordChange() {
        // Must come before logIn: with the service disconnected, the password log-in offers no
        // biometrics, so no prompt stands between log-in and the drawer.
        ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)
        logIn(LoginTest.PIOTR, "Haslo456")
        step("menu:mi_change_password")
        // runUntil returns whether the condition held in time; asserting that result fails with
        // the screen actually reached.
        assertTrue("reached ${screenKey()}", runUntil(30_000) { front is PasswordChangeActivity })
    }

    private fun AppHost.fill(old: String, new: String, again: String) {
        step("type:oldPassword=$old")
        step("type:newPassword=$new")
        // again is separate from new so that a caller can type a mismatch; the confirm tap always
        // comes last.
        step("type:reenterPassword=$again")
        step("click:confirmButton")
    }

    @Test
    fun changesThePasswordWithTheSmsCodeAndLogsOut() {
        AppHost().use { host ->
            host.toPasswordChange()
            host.fill("Haslo456", "Nowe7890", "Nowe7890")
            // The code is read only after the confirm, because the confirm is what requests it
            // (clientProfile/updatePasswordSendOtp, which is absent when the form is refused).
            host.step("type:verification_code=${host.backend.lastSmsCode(LoginTest.PIOTR)}")
            host.step("click:button2")
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is LoginContainerActivity })
            assertEquals("Nowe7890", host.backend.state().clientByPhone(LoginTest.PIOTR).password)
        }
    }

    @Test
    fun aWeakPasswordAndAWrongCurrentPasswordShowWhatTheCodeShows() {
        AppHost().use { host ->
            host.toPasswordChange()
            assertTrue("the rule before typing", "Use at least 8 characters with letters and digits." in host.texts())
            host.fill("Haslo456", "short", "short")
            val shown = host.texts().joinToString("\n")
            // Both entries are equal, so only the rule can fail; the mismatch message being absent
            // shows that the rule is what stopped the form.
            assertTrue(shown, "Use at least 8 characters with letters and digits." in shown && "The PINs do not match." !in shown)
            assertTrue(host.calls.none { it.path == "clientProfile/updatePasswordSendOtp" })
            host.step("click:button1")
            // A wrong current password passes the form's own check, so the SMS step still runs;
            // the back end refuses it and the stored password stays as it was.
            host.fill("Wrong999", "Nowe7890", "Nowe7890")
            host.step("type:verification_code=${host.backend.lastSmsCode(LoginTest.PIOTR)}")
            host.step("click:button2")
            assertTrue(host.texts().toString(), "The current password is not correct." in host.texts())
            assertEquals("Haslo456", host.backend.state().clientByPhone(LoginTest.PIOTR).password)
        }
    }
}
