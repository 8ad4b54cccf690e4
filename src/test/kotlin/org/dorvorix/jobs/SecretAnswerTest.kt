package org.dorvorix.jobs

import com.google.android.material.navigation.NavigationView
import org.dorvorix.core.R
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Secret answer as this app runs it: PlayItCardApp's own config turns the secret question off (its appConfig takes
 * a provider of false), so the drawer offers no "Change secret answer" and the gate before a sensitive action asks no
 * answer (no clientProfile/checkSecAnswAttempts): a forced gate (closing an account) asks "Are you sure?" and its
 * Cancel leaves the account as it was.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SecretAnswerTest {

    @Test
    fun theSecretQuestionIsOffAndTheGateOnlyAsks() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val drawer = host.front!!.findViewById<NavigationView>(R.id.navigationView)
            assertFalse(drawer.menu.findItem(R.id.mi_change_secret_answer).isVisible)
            val travel = host.backend.state().accounts.single { it.id == 102L }
            host.step("menu:action_wallet")
            host.step("click:Travel")
            host.step("click:closeAccount")
            assertTrue(host.texts().toString(), "Are you sure?" in host.texts())
            host.step("click:button1") // Cancel
            assertFalse(host.texts().toString(), "Are you sure?" in host.texts())
            assertEquals("ACTIVE", travel.state)
            assertFalse(host.calls.any { it.path == "clientProfile/checkSecAnswAttempts" || it.path.endsWith("/close") })
        }
    }
}
