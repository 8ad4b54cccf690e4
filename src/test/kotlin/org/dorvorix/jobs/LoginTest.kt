/*
 * Walks through the login form on an AppHost by sending step strings that type into fields and
 * click buttons, then checks what the app shows, which requests it made and what the back-end
 * state now holds. Each test calls host.toLogin first, so that the later steps reach the login
 * form. The tests read and change the state object from host.backend.state() directly, for example
 * marking a device as known, blocking an account or expiring codes, and this decides which path
 * the app takes. The host lives inside use, so it is closed even when an assertion throws.
 */
package org.dorvorix.jobs

import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Log in with phone and password or PIN (a new device confirms with the SMS code), and its failures. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginTest {

    @Test
    fun logsInOnANewDeviceWithTheSmsCodeAndOpensHome() {
        AppHost().use { host ->
            host.toLogin()
            host.step("type:phone=$ANNA")
            host.step("type:password=Secret123")
            host.step("click:confirmButton")
            // The app's instance id is not yet among Anna's devices, so the password alone leads
            // to the SMS prompt and not to home.
            assertTrue(host.texts().contains("This device is not verified. Enter the code sent to you by SMS."))
            // The code is read back from the SMS the back end recorded for Anna, so the test needs
            // no fixed code.
            host.step("type:otp=${host.backend.lastSmsCode(ANNA)}")
            host.step("click:button2")
            // runUntil polls for at most 30 000 ms, and the failure message names the screen the
            // app reached instead.
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is MainActivity })
            for (path in listOf("clientProfile/clientInfo2", "references/appConfig", "clientProfile/clientConfig"))
                // Call is compared by method, path and status together, so a call to one of these
                // paths that did not answer 200 fails the check.
                assertTrue("$path in ${host.calls}", AppHost.Call("GET", path, 200) in host.calls)
            val anna = host.backend.state().clientByPhone(ANNA)
            // The verified login stores this device on Anna's client, and a session whose value is
            // her id is opened.
            assertTrue(ApplicationWrapper.getApp().instanceId in anna.devices)
            assertTrue(anna.id in host.backend.state().sessions.values)
        }
    }

    @Test
    fun logsInWithThePinOnAKnownDeviceWithoutACode() {
        AppHost().use { host ->
            host.toLogin()
            val piotr = host.backend.state().clientByPhone(PIOTR)
            // Adding the instance id before typing makes the device known, which is what lets the
            // PIN log in without an SMS step.
            piotr.devices.add(ApplicationWrapper.getApp().instanceId)
            host.step("type:phone=$PIOTR")
            host.step("type:password=1357")
            host.step("click:confirmButton")
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is MainActivity })
            // No SMS at all went to Piotr, so the code step was skipped and not just passed.
            assertTrue(host.backend.sms().none { it.phone == PIOTR })
            assertTrue(piotr.id in host.backend.state().sessions.values)
        }
    }

    @Test
    fun showsTheFailuresAsTheCodeDoes() {
        AppHost().use { host ->
            host.toLogin()
            // The state is taken once and read after each step, so the later checks see what each
            // request changed.
            val state = host.backend.state()
            // an invalid phone number: the form's check, nothing sent
            host.step("type:phone=12")
            host.step("type:password=Secret123")
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "Enter a valid phone number." in host.texts().joinToString("\n"))
            // The login request never went out, so this failure comes from the form alone.
            assertTrue(host.calls.none { it.path == "homePage/authenticateMobileApp" })
            host.step("click:button1")
            // a wrong password: 401, the app's own message, the attempt counted
            host.step("type:phone=$ANNA")
            host.step("type:password=Wrong999")
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "Wrong phone number or password." in host.texts())
            // The count is exactly 1 because the invalid phone number above never reached the back
            // end.
            assertEquals(1, state.clientByPhone(ANNA).failedLogins)
            host.step("click:button1")
            // a blocked account: the back end's message with the contact choice
            state.clientByPhone(PIOTR).blocked = true
            host.step("type:phone=$PIOTR")
            host.step("type:password=Haslo456")
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "Your account is blocked. Please contact customer care." in host.texts())
            host.step("click:button1")
            // on a new device, no SMS code, then an expired one: the back end's message, the device stays unknown
            host.step("type:phone=$ANNA")
            host.step("type:password=Secret123")
            host.step("click:confirmButton")
            val code = host.backend.lastSmsCode(ANNA)
            // The code is kept first and then every stored OTP is expired under the state's lock,
            // so the later attempt with a correct code fails only on expiry.
            synchronized(state) { state.otps.values.forEach { it.expires = 0 } }
            // The otp field is still empty here, which gives the "code required" message before
            // the expired one.
            host.step("click:button2")
            assertTrue(host.texts().toString(), "SMS code is required." in host.texts().joinToString("\n"))
            host.step("click:Done")
            host.step("type:otp=$code")
            host.step("click:button2")
            assertTrue(host.texts().toString(), "The code has expired. Log in again to get a new one." in host.texts())
            assertFalse(ApplicationWrapper.getApp().instanceId in state.clientByPhone(ANNA).devices)
            // After the expired code the app stays on the login screen.
            assertTrue(host.front is LoginContainerActivity)
        }
    }

    companion object {
        const val ANNA = "353871234567"
        const val PIOTR = "48501234567"
    }
}
