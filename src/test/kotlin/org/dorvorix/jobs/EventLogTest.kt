package org.dorvorix.jobs

import android.content.Intent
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
 * The event log, opened by the version text of the drawer's About popup (EventsLogNavigation), after a failure
 * (the loyalty programme's terms confirmed without the required boxes): the events and failures the app's view models
 * posted, newest first; a row's details (StacktraceFragment) and sharing it.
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
            // the newest first: the failure, then the events of the PLS screen, the log-in and the splash
            val texts = host.texts()
            assertTrue(texts.toString(), "PlsFailure.MandatoryTncNotAgreed" in texts && "LoginEvent.Success" in texts)
            assertTrue(texts.toString(), texts.indexOf("PlsFailure.MandatoryTncNotAgreed") < texts.indexOf("LoginEvent.Success"))
            host.tapText("PlsFailure.MandatoryTncNotAgreed")
            assertTrue("reached ${host.screenKey()}", "StacktraceFragment" in host.screenKey())
            assertTrue(host.texts().toString(), "PlsFailure.MandatoryTncNotAgreed" in host.texts())
            // shared as plain text through the system's chooser
            host.step("menu:mi_share")
            val shared = host.external.filter { it.action == Intent.ACTION_CHOOSER }
                .mapNotNull { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT) }
            assertTrue(shared.toString(), shared.any { "PlsFailure.MandatoryTncNotAgreed" in it })
        }
    }
}
