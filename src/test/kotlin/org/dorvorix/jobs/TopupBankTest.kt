/*
 * Two tests open top-up by bank from the menu and tell the shown screen apart by a fragment's
 * simple class name inside screenKey. Anna, a client with full due diligence, gets
 * TopupBankFragment, which lists a pay-in reference for every account she owns and shows her name.
 * Piotr gets TopupBankNoFddFragment, which shows no reference and asks him to scan his documents.
 */
package org.dorvorix.jobs

import org.dorvorix.core.clean.feature.ui.topup.bank.TopupBankFragment
import org.dorvorix.core.clean.feature.ui.topup.bank.TopupBankNoFddFragment
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Top up by bank transfer: the credentials to pay in to each account; a client without full due diligence gets none. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TopupBankTest {

    @Test
    fun showsTheCredentialsOfEachAccount() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            host.step("menu:action_topup")
            host.step("click:Bank")
            assertTrue(host.screenKey().toString(), TopupBankFragment::class.java.simpleName in host.screenKey())
            val anna = host.backend.state().clientByPhone(LoginTest.ANNA)
            // The texts are captured once, so every account is checked against the same screen.
            val texts = host.texts()
            for (a in host.backend.state().accounts.filter { it.clientId == anna.id })
                // The id is zero-padded to four digits: account 101 gives "DRVX 0000 0000 0101",
                // and it must match a whole shown text.
                assertTrue("${a.id} in $texts", "DRVX 0000 0000 %04d".format(a.id) in texts)
            assertTrue(texts.toString(), "Anna Murphy" in texts)
        }
    }

    @Test
    fun aClientWithoutFullDueDiligenceGetsNoCredentials() {
        AppHost().use { host ->
            host.logIn(LoginTest.PIOTR, "Haslo456")
            host.step("menu:action_topup")
            host.step("click:Bank")
            assertTrue(host.screenKey().toString(), TopupBankNoFddFragment::class.java.simpleName in host.screenKey())
            // No text starting with the prefix rules out a reference for any of Piotr's accounts
            // at once.
            assertTrue(host.texts().toString(), host.texts().none { it.startsWith("DRVX") })
            // The notice must be shown without a Done text.
            assertTrue(host.texts().toString(), "Scan your documents to use all features." in host.texts() && "Done" !in host.texts())
        }
    }
}
