/*
 * Drives a fresh app start through the install dialog to the start screen, then checks that its
 * two buttons open the login and registration screens.
 */
package org.dorvorix.jobs

import org.dorvorix.core.activity.registration.RegistrationActivity
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity
import org.dorvorix.playitcard.activity.start.PlayItCardStartScreenActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The first start offers "Existing client" (the login screen) and "Register" (the registration). */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FirstRunTest {

    @Test
    fun theStartScreenLeadsToLoginOrToRegistration() {
        AppHost().use { host ->
            host.start()
            // Waits up to 60 seconds for a dialog on screen, which the Install click then answers.
            host.runUntil(60_000) { "dialog" in host.screenKey() }
            host.step("click:Install")
            assertTrue(host.runUntil(60_000) { host.front is PlayItCardStartScreenActivity })
            host.step("click:Existing client")
            assertTrue("reached ${host.screenKey()}", host.front is LoginContainerActivity)
            // Back must return to the start screen, or the Register click that follows would find
            // no such button.
            host.step("back")
            assertTrue("reached ${host.screenKey()}", host.front is PlayItCardStartScreenActivity)
            host.step("click:Register")
            assertTrue("reached ${host.screenKey()}", host.front is RegistrationActivity)
            // nobody logged in: the stand-in opened no session
            assertTrue(host.backend.state().sessions.isEmpty())
        }
    }
}
