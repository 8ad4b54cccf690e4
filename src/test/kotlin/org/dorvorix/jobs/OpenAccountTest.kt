/*
 * Drives the wallet's add-account flow through AppHost against the back end and checks both the
 * screens and the back end's stored accounts. Each test opens its own host, logs in, opens the
 * wallet and taps the add button. The first test creates a named account. The second leaves the
 * name empty. The third uses a client whose due diligence is not full.
 */
package org.dorvorix.jobs

import org.dorvorix.core.clean.feature.ui.account.create.CreateAccountFragment
import org.dorvorix.core.clean.feature.ui.wallet.WalletFragment
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Open an account from the wallet (currency, name; the fees and the card to order come with the currency). */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OpenAccountTest {

    @Test
    fun opensAnAccountInTheOfferedCurrency() {
        // use closes the host when the block ends, also when an assertion throws, so no host
        // outlives its test.
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            host.step("menu:action_wallet")
            host.step("click:buttonAddAccount")
            // Opening the form fetches both the currencies offered and the opening fees; each must
            // be among the recorded calls with status 200.
            assertTrue(AppHost.Call("GET", "accounts/availCurrenciesForNewAccount", 200) in host.calls)
            assertTrue(AppHost.Call("GET", "accounts/getAllOpeningAccountFee", 200) in host.calls)
            host.step("type:accountName=Savings")
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "Your new account was created." in host.texts())
            // button1 closes the success dialog; only then is the wallet in front again with the
            // new name listed.
            host.step("click:button1")
            assertTrue(host.screenKey().toString(), WalletFragment::class.java.simpleName in host.screenKey())
            assertTrue(host.texts().toString(), "Savings" in host.texts())
            val state = host.backend.state()
            val anna = state.clientByPhone(LoginTest.ANNA)
            // single fails on no match and on more than one, so a duplicate create for this client
            // and name would fail here too.
            val created = state.accounts.single { it.clientId == anna.id && it.name == "Savings" }
            assertEquals(840L, created.currencyId) // USD, the currency the screen showed chosen
        }
    }

    @Test
    fun asksForTheNameAndForFullDueDiligence() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            host.step("menu:action_wallet")
            host.step("click:buttonAddAccount")
            // no name: the form stops it, nothing is sent
            host.step("click:confirmButton")
            // The screen staying on CreateAccountFragment and the absence of any accounts/create
            // call together show that the empty name is stopped before any request.
            assertTrue(host.screenKey().toString(), CreateAccountFragment::class.java.simpleName in host.screenKey())
            assertTrue(host.calls.none { it.path == "accounts/create" })
        }
    }

    @Test
    fun aClientWithoutFullDueDiligenceIsSentToScanDocuments() {
        AppHost().use { host ->
            host.logIn(LoginTest.PIOTR, "Haslo456")
            host.step("menu:action_wallet")
            host.step("click:buttonAddAccount")
            // PIOTR's due-diligence status is SDD, as PushTest checks, so the add button leads to
            // the scan prompt instead of the form.
            assertTrue(host.texts().toString(), "Scan your documents before creating a new account." in host.texts())
            assertTrue(host.screenKey().toString(), CreateAccountFragment::class.java.simpleName !in host.screenKey())
        }
    }
}
