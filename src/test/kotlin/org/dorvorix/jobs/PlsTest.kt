package org.dorvorix.jobs

import android.webkit.WebView
import org.dorvorix.playitcard.R
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * The loyalty programme from the drawer: its terms with the mandatory boxes, then its web page (Robolectric's
 * WebView shadow: the page is loaded by URL, not drawn) and its settings (the marketing opt-in).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlsTest {

    /** The device has no fingerprint enrolled, so logging in offers no biometric log-in. */
    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    @Test
    fun joinsWithTheTermsOpensThePageAndOptsInToMarketing() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val answers = host.backend.state().clientByPhone(LoginTest.ANNA).plsAnswers
            host.step("menu:mi_pls")
            assertTrue("reached ${host.screenKey()}", "PlsTermsAndConditionsFragment" in host.screenKey())
            // the mandatory boxes unticked: the code's message, nothing saved
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "Please tick the required boxes." in host.texts())
            assertTrue(host.calls.none { it.path == "playIt/saveClientAnswer" })
            host.step("click:Done")
            host.step("click:tncCheckbox")
            host.step("click:privacyCheckbox")
            host.step("click:confirmButton")
            assertTrue("reached ${host.screenKey()}", "PlsWebFragment" in host.screenKey())
            assertEquals(mapOf("MC_PLS_TNC" to true, "MC_PLS_STATS" to true, "MC_PLS_MARKETING" to false), answers)
            val page = shadowOf(host.front!!.findViewById<WebView>(R.id.plsWebView)).lastLoadedUrl
            assertTrue(page, page.contains("pages/pls?client="))

            host.step("menu:action_settings")
            assertTrue("reached ${host.screenKey()}", "PlsWebSettingsFragment" in host.screenKey())
            host.step("click:marketingCheckbox")
            assertEquals(true, answers["MC_PLS_MARKETING"])
            // leaving the programme: every answer withdrawn, back home
            host.step("click:Delete")
            assertTrue(host.texts().toString(), "Do you really want to leave the loyalty programme?" in host.texts())
            host.step("click:button2")
            assertEquals(mapOf("MC_PLS_TNC" to false, "MC_PLS_STATS" to false, "MC_PLS_MARKETING" to false), answers)
            assertTrue("reached ${host.screenKey()}", "HomeFragment" in host.screenKey())
        }
    }
}
