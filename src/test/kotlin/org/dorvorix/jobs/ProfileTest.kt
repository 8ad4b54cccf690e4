/*
 * Edits the profile of a logged-in client and checks the screen, the back end's stored fields and
 * the calls made. toProfile is an extension on AppHost in the companion object. It logs in with
 * the fingerprint service off, taps the drawer header and waits for MyProfileActivity. The first
 * test changes the e-mail, the cardholder name and the phone in turn, with the phone change ending
 * in a log-out. The second test checks a refused e-mail and a wrong SMS code.
 */
package org.dorvorix.jobs

import org.dorvorix.core.activity.profile.MyProfileActivity
import org.dorvorix.core.activity.profile.edit.EditEmailActivity
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity
import org.dorvorix.core.clean.feature.ui.main.MainActivity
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
 * The profile (drawer header) and its edits: e-mail, cardholder name, mobile phone with the SMS code. PlayItCardApp
 * turns the secret question off, so the edits go without the secret-answer popup.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTest {

    companion object {
        /** Logged in as [phone] on a device without an enrolled finger, on the profile screen. */
        fun AppHost.toProfile(phone: String = LoginTest.ANNA, password: String = "Secret123") {
            ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)
            logIn(phone, password)
            (front as MainActivity).binding.navigationView.getHeaderView(0).performClick()
            assertTrue("reached ${screenKey()}", runUntil(30_000) { front is MyProfileActivity })
            settle()
        }
    }

    @Test
    fun editsTheEmailTheCardholderNameAndThePhone() {
        AppHost().use { host ->
            host.toProfile()
            // anna is the state's own client object, so later asserts on it see what the app's
            // edits wrote to the back end.
            val anna = host.backend.state().clientByPhone(LoginTest.ANNA)
            // The cardholder name is shown upper-case, and the phone is shown with a leading + and
            // spaces.
            assertTrue(host.texts().containsAll(listOf("ANNA MURPHY", "+353 87 123 4567", "anna.murphy@mail.example")))
            val avatar = host.front!!.findViewById<android.view.View>(org.dorvorix.core.R.id.avatar)
            // The avatar view must be laid out at exactly the size_avatar dimension.
            assertEquals(host.front!!.resources.getDimensionPixelSize(org.dorvorix.core.R.dimen.size_avatar), avatar.height)
            host.step("click:edit_email")
            host.step("type:edit_email=anna.new@example.com")
            host.step("click:button_confirm")
            assertTrue("We sent a link to your new email address." in host.texts())
            host.step("click:button1")
            // Waits, with a limit of 10_000, for the profile to be in front again before reading
            // the stored e-mail.
            assertTrue(host.runUntil(10_000) { host.front is MyProfileActivity })
            // The new address is stored at once, before any link is followed.
            assertEquals("anna.new@example.com", anna.email)
            assertTrue("anna.new@example.com" in host.texts())

            host.step("click:edit_cardholder_name")
            host.step("type:cardholder_name=Anna M Murphy")
            host.step("click:button_confirm")
            assertTrue("The cardholder name was saved." in host.texts())
            host.step("click:button1")
            // Typed in mixed case and saved upper-case: Anna M Murphy becomes ANNA M MURPHY.
            assertEquals("ANNA M MURPHY", anna.cardholderName)
            assertTrue("ANNA M MURPHY" in host.texts())

            host.step("click:edit_phone")
            host.step("type:phone=353861112222")
            // A phone change also takes a new password, which is typed twice.
            host.step("type:password=NewPass123")
            host.step("type:reenterPassword=NewPass123")
            host.step("click:button_confirm")
            assertTrue("Confirm SMS code" in host.texts())
            // The code goes to the new number, so it is looked up under 353861112222.
            host.step("type:verification_code=${host.backend.lastSmsCode("353861112222")}")
            host.step("click:button2")
            // Confirming logs the user out; the back end then holds both the new phone and the new
            // password.
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is LoginContainerActivity })
            assertEquals("353861112222", anna.phone)
            assertEquals("NewPass123", anna.password)
        }
    }

    @Test
    fun anInvalidEmailAndAWrongSmsCodeShowWhatTheCodeShows() {
        AppHost().use { host ->
            host.toProfile()
            host.step("click:edit_email")
            host.step("type:edit_email=anna@")
            host.step("click:button_confirm")
            // the form's check: its popup names the field's rule, nothing sent
            val shown = host.texts().joinToString("\n")
            // The form refuses a malformed address: a popup shows both the general message and the
            // field's rule, the screen does not change and no clientProfile/changeEmail call is
            // made.
            assertTrue(shown, "Please correct the marked fields." in shown && "Enter a valid email address." in shown)
            assertTrue(host.front is EditEmailActivity)
            assertTrue(host.calls.none { it.path == "clientProfile/changeEmail" })
            host.step("click:button1")
            // button1 closes the popup and cancel leaves the e-mail screen, returning to the
            // profile for the phone edit.
            host.step("click:button_cancel")
            // a wrong SMS code for the new phone: the back end's message, the phone stays
            host.step("click:edit_phone")
            host.step("type:phone=353861112222")
            host.step("type:password=NewPass123")
            host.step("type:reenterPassword=NewPass123")
            host.step("click:button_confirm")
            // A code other than the one sent.
            host.step("type:verification_code=000000")
            host.step("click:button2")
            assertTrue(host.texts().toString(), "The code is not correct." in host.texts())
            // The client is still found under the old number, so the phone did not change.
            assertEquals(LoginTest.ANNA, host.backend.state().clientByPhone(LoginTest.ANNA)?.phone)
        }
    }
}
