package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/** The consents read (drawer: Manage consents), one opened and agreed to, the answer saved at once. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConsentsTest {

    @Test
    fun savesAConsentAnswer() {
        ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val anna = host.backend.state().clientByPhone(LoginTest.ANNA)
            // A client with no "TC" entry counts as not agreed.
            val before = anna.consents["TC"] ?: false
            host.step("menu:mi_manage_consents")
            assertTrue(AppHost.Call("GET", "clientProfile/getClientAnswer", 200) in host.calls)
            assertTrue(host.texts().containsAll(listOf("Terms and conditions", "Privacy", "Offers")))
            host.step("click:Terms and conditions")
            assertTrue("I accept the terms and conditions." in host.texts())
            host.step("click:checkBox")
            // The save is checked straight after the tick, with no confirming step.
            assertTrue(AppHost.Call("POST", "clientProfile/saveClientAnswer", 200) in host.calls)
            // The tick flips the stored answer, so false or missing becomes true and true becomes
            // false.
            assertEquals(!before, anna.consents["TC"])
        }
    }
}
