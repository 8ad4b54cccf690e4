/*
 * Two tests drive the app through AppHost from login to an account's card settings and press
 * share, then check the outcome both on screen and in the back end's state from
 * host.backend.state(). The first fills in the invitation note and the payee, confirms, and
 * inspects account 102 as the back end stored it; the second logs in as Piotr and checks that he
 * is stopped before the sharing entry screen. Each test opens its own AppHost inside use, so the
 * host is closed when the block ends.
 */
package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Anna shares her Travel account (102; the app offers sharing for accounts other than the main one) with her wallet contact Piotr, with an invitation note
 * (G accounts/{accountId}/accountSharingDetails, G diPPals/clientDiPPalList, P accounts/{accountId}/updateAccountSharingDetails);
 * Piotr, without scanned documents (SDD), is told to scan them first.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class ShareAccountTest {

    @Test
    fun sharesTheAccountWithAContact() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toCardSettings("Travel", "Account")
            host.step("click:share")
            // screenKey is matched by substring, so the activity name only has to appear somewhere
            // in the key.
            assertTrue(host.screenKey().toString(), "SharingAccountInfoEntryActivity" in host.screenKey())
            host.step("type:sharing_account_invitation=For the holiday costs")
            host.step("click:sharing_account_pals_dropdown")
            host.step("click:Piotr Nowak")
            host.step("click:button2")
            assertTrue(host.texts().toString(), "Account Travel is now shared." in host.texts())
            // The account is read after the steps from the back end's own state, so the note and
            // the share are what the update request stored.
            val account = host.backend.state().accounts.first { it.id == 102L }
            assertEquals("For the holiday costs", account.shareNote)
            // single() also fails if the flow added more than one share.
            val share = account.shares.single()
            // The share is keyed by Piotr's phone number and starts out neither accepted nor
            // cancelled.
            assertEquals(listOf("48501234567", false, false), listOf(share.phone, share.accepted, share.cancelled))
        }
    }

    @Test
    fun aClientWithoutScannedDocumentsCannotShare() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.PIOTR, "Haslo456")
            host.toCardSettings("Euro", "Account")
            host.step("click:share")
            // The texts are joined, so the message also matches when it is part of a longer text.
            assertTrue(host.texts().toString(), "Scan your documents before sharing an account." in host.texts().joinToString("\n"))
            // The refusal must come before the sharing entry screen opens.
            assertFalse("SharingAccountInfoEntryActivity" in host.screenKey())
        }
    }
}
