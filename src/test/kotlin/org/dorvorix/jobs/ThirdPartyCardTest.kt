/*
 * One test renames Anna's saved card 301 from the wallet and then unlinks it. After each action it
 * checks both the back end's otherAccounts list and the texts on screen.
 */
package org.dorvorix.jobs

import org.dorvorix.core.clean.feature.ui.wallet.WalletFragment
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Another bank's card saved for top-ups, from the wallet: rename, remove. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ThirdPartyCardTest {

    @Test
    fun renamesAndRemovesTheCard() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            // The state object is kept across the steps, and otherAccounts is read from it again
            // after each action.
            val state = host.backend.state()
            host.step("menu:action_wallet")
            host.step("click:My other bank card")
            host.step("click:renameCard")
            host.step("type:account_name_edit=Old card")
            // Here button2 is the dialog button that applies the new name, as the following assert
            // shows.
            host.step("click:button2")
            assertEquals("Old card", state.otherAccounts.single { it.id == 301L }.name)
            assertTrue(host.texts().toString(), "Old card" in host.texts())
            host.step("click:unlinkCard")
            // Here button1 confirms the removal, which the none check below proves.
            host.step("click:button1")
            assertTrue(state.otherAccounts.none { it.id == 301L })
            // After unlinking, the app is back on the wallet list, where the old name must no
            // longer appear.
            assertTrue(host.screenKey().toString(), WalletFragment::class.java.simpleName in host.screenKey())
            assertTrue(host.texts().toString(), "Old card" !in host.texts())
        }
    }
}
