package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * J52: the event log, opened by the version text of the drawer's About popup (EventsLogNavigation), after a failure
 * (the loyalty programme's terms confirmed without the required boxes).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EventLogTest {

    /** The device has no fingerprint enrolled, so logging in offers no biometric log-in. */
    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    @Test
    fun opensTheLogFromTheVersionText() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            host.step("menu:mi_pls")
            host.step("click:confirmButton")
            host.step("click:Done")
            host.step("back")
            host.step("menu:mi_version")
            host.tapText("Version: release - 1.7.0")
            assertTrue("reached ${host.screenKey()}", "LogFragment" in host.screenKey())
        }
    }
}
