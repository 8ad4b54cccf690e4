/*
 * Logs Piotr in and checks the first account's history, then the second account's history after a
 * swipe, along with the "Activate your card" tile shown there. A second test dismisses that tile
 * and checks the screen, the request sent and the back end's state.
 */
package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Each account's history with its tile. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN)
class HistoryTest {

    @Test
    fun showsEachAccountsHistoryWithItsTile() {
        AppHost().use { host ->
            host.logIn(LoginTest.PIOTR, "Haslo456")
            var texts = host.texts()
            assertTrue(texts.toString(), "Supermarket" in texts && "Employer Sp. z o.o." in texts && "zł 800.00" in texts)
            // The history of account 111 is fetched, so that account is the one shown before any
            // swipe.
            assertTrue(AppHost.Call("GET", "accounts/111/accountHistoryList", 200) in host.calls)
            // the next account's history
            host.step("swipe:left")
            host.runUntil(10_000) { "Anna Murphy" in host.texts() }
            texts = host.texts()
            assertTrue(texts.toString(), "Anna Murphy" in texts && "€ 50.00" in texts)
            // The first account's merchant must be gone, so the list was replaced by the second
            // account's history rather than added to.
            assertFalse(texts.toString(), "Supermarket" in texts)
            assertTrue(host.texts().toString(), host.runUntil(10_000) { "Activate your card" in host.texts() })
        }
    }

    @Test
    fun dismissesTheTileWithItsCross() {
        AppHost().use { host ->
            host.logIn(LoginTest.PIOTR, "Haslo456")
            assertTrue(host.texts().toString(), host.runUntil(10_000) { "Activate your card" in host.texts() })
            host.step("click:dismissIcon")
            // the tile goes from the history, which stays on screen; the back end has it read
            assertTrue(host.texts().toString(), host.runUntil(10_000) { "Activate your card" !in host.texts() })
            assertTrue(host.texts().toString(), "Supermarket" in host.texts())
            // Checks both the request the app sent and its effect in the back end's state, where
            // tile 711 is now marked read.
            assertTrue(host.calls.toString(), AppHost.Call("POST", "tile/711/markAsRead", 200) in host.calls)
            assertTrue(host.backend.state().tiles.first { it.id == 711L }.read)
        }
    }

}
