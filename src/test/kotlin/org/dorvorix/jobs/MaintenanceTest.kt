package org.dorvorix.jobs

import android.widget.TextView
import org.dorvorix.core.ICoreApplication
import org.dorvorix.core.R
import org.dorvorix.core.activity.failure.ServerMaintenanceActivity
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity
import org.dorvorix.core.clean.feature.ui.splash.SplashActivity
import org.dorvorix.core.utils.ErrorActivity
import org.dorvorix.core.utils.ExceptionHandler
import org.dorvorix.core.utils.PreferenceUtil
import org.dorvorix.playitcard.activity.start.PlayItCardStartScreenActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The back end in maintenance (the stand-in's State.maintenance: every call answers 503) shows
 * ServerMaintenanceActivity, whose "Try again" restarts the app from the launcher.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MaintenanceTest {

    private fun maintenance(host: AppHost, on: Boolean) = synchronized(host.backend.state()) { host.backend.state().maintenance = on }

    private fun toStartScreen(host: AppHost) {
        host.runUntil(60_000) { "dialog" in host.screenKey() }
        host.step("click:Install")
        assertTrue("reached ${host.screenKey()}", host.runUntil(60_000) { host.front is PlayItCardStartScreenActivity })
    }

    @Test
    fun logInDuringMaintenanceShowsTheMaintenanceScreenAndTryAgainRestarts() {
        AppHost().use { host ->
            host.start()
            toStartScreen(host)
            maintenance(host, true)
            host.step("click:existingClientButton")
            host.step("type:phone=353871234567")
            host.step("type:password=Secret123")
            host.step("click:confirmButton")
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is ServerMaintenanceActivity })
            assertTrue(host.calls.toString(), host.calls.any { it.status == 503 })
            assertEquals(host.front!!.getString(R.string.server_maintenance_text),
                host.front!!.findViewById<TextView>(R.id.sorry_for_inconvenience).text.toString())
            assertTrue(host.backend.state().sessions.isEmpty())

            // the back end is up again: "Try again" starts the app anew from the launcher
            maintenance(host, false)
            host.step("click:Try again")
            host.runUntil(60_000) { "dialog" in host.screenKey() || host.front is PlayItCardStartScreenActivity }
            if ("dialog" in host.screenKey()) host.step("click:Install")
            assertTrue("reached ${host.screenKey()}", host.runUntil(60_000) { host.front is PlayItCardStartScreenActivity })
        }
    }

    @Test
    fun atStartTheSplashStaysWhenTheVersionCheckGets503() {
        AppHost().use { host ->
            maintenance(host, true)
            host.start()
            host.runUntil(60_000) { "dialog" in host.screenKey() }
            host.step("click:Install")
            // SplashViewModel.checkAppVersion posts nothing when the version lookup fails
            assertEquals(listOf(AppHost.Call("GET", "references/appConfig", 503)), host.calls)
            assertTrue(host.front is SplashActivity)
        }
    }

    /** PlayItCardApp installs ExceptionHandler (crash text kept for ErrorActivity) only in debug, non-prod builds. */
    @Test
    fun theCrashHandlerIsInstalledOnlyInDebugNonProdBuilds() {
        AppHost().use { host ->
            host.start()
            val config = (host.app as ICoreApplication).appBuildConfig
            assertTrue(config.isProd && !config.debug)
            assertFalse(Thread.getDefaultUncaughtExceptionHandler() is ExceptionHandler)
        }
    }

    /**
     * The crash screen as the code opens it: after a crash (ExceptionHandler kept the flag and the stack trace), the
     * login screen tells of it once; a long press on the notice's button opens ErrorActivity with the kept text, whose
     * Continue goes back to the login screen.
     */
    @Test
    fun afterACrashTheLoginNoticeOpensErrorActivityWithTheKeptStackTrace() {
        AppHost().use { host ->
            host.start()
            // what ExceptionHandler.uncaughtException writes before the restart
            PreferenceUtil.putBoolean("isCrashedApp", true)
            PreferenceUtil.putString("crashStackTrace", "boom\n\nStackTrace:\njava.lang.IllegalStateException: boom")
            toStartScreen(host)
            host.step("click:existingClientButton")
            assertTrue(host.front is LoginContainerActivity)
            assertTrue(host.texts().toString(), host.front!!.getString(R.string.application_crash_message) in host.texts())
            assertFalse(PreferenceUtil.getBoolean("isCrashedApp", true))
            host.front!!.findViewById<android.view.View>(R.id.button1).performLongClick()
            assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is ErrorActivity })
            host.settle()
            assertTrue(host.front!!.findViewById<TextView>(R.id.txt_crash).text.startsWith("boom"))
            host.step("click:btn_continue")
            assertTrue("reached ${host.screenKey()}", host.front is LoginContainerActivity)
        }
    }
}
