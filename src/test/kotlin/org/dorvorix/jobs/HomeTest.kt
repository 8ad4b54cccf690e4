/*
 * Logs Anna in and walks home: the balances in the two-account carousel, and the bell whose
 * expected count is recomputed from the back end's unread data. It then taps the bell and two
 * bottom menu entries, going back between each. The second test makes tile 701 blocking before
 * log-in and checks that send money is refused while top-up still opens.
 */
package org.dorvorix.jobs

import androidx.viewpager2.widget.ViewPager2
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** Home with the accounts and their balances, the unread bell, the bottom menu and the drawer; the blocking status. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN)
class HomeTest {

    @Test
    fun showsTheAccountsAndTheBellAndOpensTheMenus() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val texts = host.texts()
            assertTrue(texts.toString(), "€ 1,250.00" in texts && "Main account" in texts)
            // the next account in the carousel
            assertEquals(2, host.front!!.findViewById<ViewPager2>(R.id.accountsPager).adapter!!.itemCount)
            host.step("swipe:left")
            assertTrue(host.texts().toString(), "$ 300.00" in host.texts() && "Travel" in host.texts())
            assertTrue(AppHost.Call("GET", "accounts/clientDiPAccounts3", 200) in host.calls)
            // the bell counts the back end's unread notifications and tiles
            val state = host.backend.state()
            val anna = state.clientByPhone(LoginTest.ANNA)
            // Counts Anna's tiles that are neither history tiles nor read, plus her unread
            // notifications; with the test data this gives 2.
            val unread = state.tiles.count { it.clientId == anna.id && !it.historyScreen && !it.read } +
                    state.notifications.count { it.clientId == anna.id && !it.read }
            assertEquals(2, unread)
            // "2" is checked against the texts captured before the swipe, on the first page.
            assertTrue(texts.toString(), "2" in texts)
            host.step("click:viewAlertCounter")
            assertTrue(host.screenKey().toString(), "NotificationsFragment" in host.screenKey())
            // Back returns to home, so each bottom menu item is tapped from the same screen.
            host.step("back")
            host.step("menu:mi_statements")
            assertTrue(host.screenKey().toString(), "StatementsFragment" in host.screenKey())
            host.step("back")
            host.step("menu:action_send_money")
            assertTrue(host.screenKey().toString(), "SendMoneyActivity" in host.screenKey())
        }
    }

    @Test
    fun aBlockingTileLeadsToTheNotificationsAndBlocksTheLightFunctions() {
        AppHost().use { host ->
            host.toLogin()
            val state = host.backend.state()
            // The block is set in the back end's state before log-in, so the app meets it when it
            // loads after logging in.
            state.tiles.first { it.id == 701L }.doBlock = 1
            // Adds this app instance's id to Anna's devices before the credentials are typed.
            state.clientByPhone(LoginTest.ANNA).devices.add(ApplicationWrapper.getApp().instanceId)
            host.step("type:phone=${LoginTest.ANNA}")
            host.step("type:password=Secret123")
            host.step("click:confirmButton")
            assertTrue(host.runUntil(30_000) { host.front is MainActivity })
            // The notifications screen is checked only after settle, once MainActivity is already
            // in front.
            host.settle()
            assertTrue(host.screenKey().toString(), "NotificationsFragment" in host.screenKey())
            host.step("back")
            host.step("menu:action_send_money")
            assertTrue(host.texts().toString(), "This function is blocked." in host.texts())
            assertFalse("SendMoneyActivity" in host.screenKey())
            // Cancel closes the blocked-function message before the next menu tap.
            host.step("click:Cancel")
            host.step("menu:action_topup")
            // top-up needs a hard block: open
            assertTrue(host.screenKey().toString(), "TopupFragment" in host.screenKey())
        }
    }
}
