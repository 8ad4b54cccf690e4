/*
 * Drives the app through renaming an account, setting it as default and closing it. After each
 * step it checks the screen texts and the back end's account state.
 */
package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** An account's settings from the wallet: rename, set as default, close. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AccountSettingsTest {

    @Test
    fun renamesSetsAsDefaultAndClosesAnAccount() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val state = host.backend.state()
            // travel is the back end's own account object, so the later assertions read the
            // changes that the app's calls made.
            val travel = state.accounts.single { it.id == 102L }
            host.step("menu:action_wallet")
            host.step("click:Travel")
            host.step("click:renameAccount")
            // An empty name is submitted first to bring up the required-name message before the
            // valid name is entered.
            host.step("type:account_name_edit=")
            host.step("click:button2")
            assertTrue(host.texts().toString(), host.texts().any { "Account name is required." in it })
            host.step("click:Done")
            host.step("type:account_name_edit=Trips")
            host.step("click:button2")
            assertEquals("Trips", travel.name)
            assertTrue(host.texts().toString(), "Trips" in host.texts())
            host.step("click:setAsDefault")
            assertTrue(travel.isDefault)
            assertFalse(state.accounts.single { it.id == 101L }.isDefault)
            // closing asks for the money to be moved out first: the back end's message; then, emptied, it closes
            host.step("click:closeAccount")
            assertTrue(host.texts().toString(), "Are you sure?" in host.texts())
            host.step("click:button2")
            assertTrue(host.texts().toString(), "Move the money out of the account before closing it." in host.texts())
            // The refused close leaves the account ACTIVE, and button1 then dismisses the message.
            assertEquals("ACTIVE", travel.state)
            host.step("click:button1")
            // The balance is emptied under the state's lock, so the back end's next check sees
            // zero and the second close succeeds.
            synchronized(state) { travel.balance = 0 }
            host.step("click:closeAccount")
            host.step("click:button2")
            assertEquals("CLOSED", travel.state)
            assertTrue(host.texts().toString(), "Account Trips is closed. Trips can no longer be used." in host.texts())
        }
    }
}
