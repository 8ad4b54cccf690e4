package org.dorvorix.jobs

import androidx.appcompat.app.AppCompatDelegate
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.activity.dashboard.DashboardChartsActivity
import org.dorvorix.core.activity.home.theme.NightMode
import org.dorvorix.core.activity.home.theme.getPreferredTheme
import org.dorvorix.core.activity.profile.MyProfileActivity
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

/**
 * Drawer utilities after log-in: About with the version, the FAQ / contact / privacy links (the back end's appConfig
 * links, handed to the system's browser), log out back to the login screen; the night mode dialog.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DrawerTest {

    private fun AppHost.opened(): List<String> = external.map { it.dataString.orEmpty() }

    @Test
    fun aboutLinksAndLogOut() {
        AppHost().use { host ->
            host.logIn("353871234567", "Secret123")

            host.step("menu:mi_version")
            val version = ApplicationWrapper.getApp().appBuildConfig.versionName
            assertTrue(host.texts().toString(), host.texts().any { it == "Version: release - $version" })
            host.step("click:${host.app.getString(R.string.button_done)}")

            host.step("menu:mi_faq")
            host.step("menu:mi_contact_us")
            host.step("menu:mi_policy")
            val links = host.backend.state().ref.getAsJsonObject("appConfig").getAsJsonObject("links")
            assertEquals(listOf("faq", "contactUs", "privacyPolicy").map { links[it].asString }, host.opened())

            host.step("menu:mi_logout")
            assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is LoginContainerActivity })
            assertFalse(ApplicationWrapper.getApp().clientSession.isLoggedIn())
        }
    }

    /**
     * The night mode dialog applies the choice (AppCompat's default night mode, which recreates the screens) and keeps
     * it; the other theme, then back to the first, since AppCompat's night mode is static and the next start must find
     * it as it was.
     */
    @Test
    fun theNightModeChoiceIsAppliedAndKept() {
        AppHost().use { host ->
            host.logIn("353871234567", "Secret123")
            val first = host.app.getPreferredTheme()
            val other = if (first == NightMode.DARK_MODE) NightMode.LIGHT_MODE else NightMode.DARK_MODE
            for (theme in listOf(other, first)) {
                host.step("menu:mi_theme_switch")
                host.step("click:${host.app.getString(theme.nameResId)}")
                assertEquals(theme, host.app.getPreferredTheme())
                val mode = if (theme == NightMode.DARK_MODE) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
                assertTrue("reached ${host.screenKey()}", host.front is MainActivity)
            }
        }
    }

    /**
     * The drawer's header opens the profile, and back from it (twice) the drawer opens again with its items, as
     * before: the profile's return closes it (MainActivity.onResume) and the next tap on its button opens it.
     */
    @Test
    fun theDrawerOpensWithItsItemsAfterTheProfile() {
        AppHost().use { host ->
            host.logIn("353871234567", "Secret123")
            val dashboard = host.app.getString(R.string.menu_dashboard)
            repeat(2) {
                host.step("click:Open navigation drawer")
                assertTrue(host.texts().toString(), dashboard in host.texts())
                host.step("click:drawer_header")
                assertTrue("reached ${host.screenKey()}", host.front is MyProfileActivity)
                host.step("back")
                assertFalse(host.texts().toString(), dashboard in host.texts())
            }
            host.step("click:Open navigation drawer")
            assertTrue(host.texts().toString(), dashboard in host.texts())
            host.step("click:$dashboard")
            assertTrue("reached ${host.screenKey()}", host.front is DashboardChartsActivity)
        }
    }

    /** A link the back end's appConfig leaves out opens the app's own address (redirectToUrl's fallback). */
    @Test
    fun aLinkMissingFromTheAppConfigOpensTheAppsOwnAddress() {
        AppHost().use { host ->
            synchronized(host.backend.state()) {
                host.backend.state().ref.getAsJsonObject("appConfig").getAsJsonObject("links").remove("faq")
            }
            host.logIn("353871234567", "Secret123")
            host.step("menu:mi_faq")
            assertEquals(listOf(host.app.getString(R.string.faq_url)), host.opened())
        }
    }
}
