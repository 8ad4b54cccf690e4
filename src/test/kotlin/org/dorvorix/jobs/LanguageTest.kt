package org.dorvorix.jobs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.core.view.GravityCompat
import org.dorvorix.core.activity.base.DorvoRixBaseActivity
import org.dorvorix.core.activity.profile.MyProfileActivity
import org.dorvorix.core.activity.registration.RegistrationActivity
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage
import org.dorvorix.core.clean.feature.ui.language.extension.currentLocale
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.playitcard.activity.start.PlayItCardStartScreenActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Before log-in. The app's own language picker is the profile's (MyProfileActivity, after log-in: P
 * clientProfile/updateLang); before log-in the language the app registers in follows the device's language when the
 * back end offers it (references/languages), else the app config's default language. Here the user changes the
 * device's language while the start screen is open, then taps Register.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LanguageTest {

    private fun AppHost.toStartScreen() {
        start()
        runUntil(60_000) { "dialog" in screenKey() }
        step("click:Install")
        assertTrue("reached ${screenKey()}", runUntil(60_000) { front is PlayItCardStartScreenActivity })
    }

    /** The device's language changed in the system settings: Android tells the application (its component callbacks). */
    private fun AppHost.deviceLanguage(qualifier: String) {
        RuntimeEnvironment.setQualifiers("+$qualifier")
        app.onConfigurationChanged(app.resources.configuration)
    }

    private val storage get() = GlobalContext.get().get<LanguageMemoryStorage>()

    @Test
    fun registrationFollowsTheDeviceLanguageTheBackEndOffers() {
        AppHost().use { host ->
            host.toStartScreen()
            assertTrue(AppHost.Call("GET", "references/languages", 200) in host.calls)
            assertEquals("eng", storage.applicationLanguage?.code)
            host.deviceLanguage("pl")
            host.step("click:registerButton")
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is RegistrationActivity })
            val registration = host.front as DorvoRixBaseActivity
            assertEquals("pol", registration.currentActivityLanguage.code)
            assertEquals("pl", registration.resources.currentLocale.language)
            // the registration slot only: the application language stays until log-in or the profile changes it
            assertEquals(2L, storage.registrationLanguage?.id)
            assertEquals("eng", storage.applicationLanguage?.code)
            val offered = host.backend.state().ref.getAsJsonArray("languages").map { it.asJsonObject["code"].asString }
            assertTrue("pol" in offered)
        }
    }

    @Test
    fun aDeviceLanguageNotOfferedFallsBackToTheConfigDefault() {
        AppHost().use { host ->
            host.toStartScreen()
            host.deviceLanguage("de")
            host.step("click:registerButton")
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is RegistrationActivity })
            val registration = host.front as DorvoRixBaseActivity
            assertEquals("eng", registration.currentActivityLanguage.code)
            assertEquals("en", registration.resources.currentLocale.language)
        }
    }

    /** The profile screens created from now on. */
    private fun profilesCreated(host: AppHost): List<MyProfileActivity> {
        val created = mutableListOf<MyProfileActivity>()
        host.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, saved: Bundle?) { if (a is MyProfileActivity) created += a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, out: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        return created
    }

    /** After log-in: the profile's language choice (MyProfileActivity) -> P clientProfile/updateLang, then the profile in it. */
    @Test
    fun theProfilesLanguageChoiceUpdatesTheClientAndTheApp() {
        AppHost().use { host ->
            host.logIn("353871234567", "Secret123")
            // the drawer's header (the client's avatar and name) opens the profile
            val drawer = (host.front as MainActivity).binding
            drawer.drawerLayout.openDrawer(GravityCompat.START)
            host.settle()
            drawer.navigationView.getHeaderView(0).performClick()
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is MyProfileActivity })
            host.settle()
            assertEquals("eng", storage.applicationLanguage?.code)
            host.step("click:choose_language")
            val restarted = profilesCreated(host)
            host.step("click:Polski")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "clientProfile/updateLang", 200) in host.calls)
            assertEquals(2L, host.backend.state().clientByPhone("353871234567").langId)
            assertEquals("pol", storage.applicationLanguage?.code)
            // the profile restarts in the new language
            val profile = restarted.first()
            assertEquals("pol", profile.currentActivityLanguage.code)
            assertEquals("pl", profile.resources.currentLocale.language)
            assertTrue(host.texts().toString(), "Mój profil" in host.texts())
        }
    }
}
