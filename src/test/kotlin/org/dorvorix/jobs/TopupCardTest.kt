package org.dorvorix.jobs

import android.app.Activity
import android.content.Intent
import cards.pay.paycardsrecognizer.sdk.Card
import cards.pay.paycardsrecognizer.sdk.ScanCardIntent
import org.dorvorix.core.clean.feature.ui.topup.card.TopupThreeDSecureFragment
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.stubs.backend.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Top up by a saved card of another bank, or by a new card read by the card scanner (the PayCards stand-in's
 * intent, answered here as the scanner screen would), confirmed on the card issuer's 3-D Secure page.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TopupCardTest {

    @Test
    fun topsUpFromTheSavedCardThroughThreeDSecure() {
        AppHost().use { host ->
            val (main, before) = host.topUp("€ 20.00")
            assertTrue(host.screenKey().toString(), TopupThreeDSecureFragment::class.java.simpleName in host.screenKey())
            host.step("web:confirm") // the 3-D Secure page's Confirm (AppHost plays the browser)
            assertTrue(host.texts().toString(), "The transaction was successful." in host.texts())
            assertTrue("${main.balance} after $before", main.balance > before)
            assertTrue(host.backend.state().txns.any { it.accountId == 101L && it.amount == 2000L && it.typeName == "TOPUP_3D_CARD" })
        }
    }

    @Test
    fun removesTheSavedCard() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            host.step("menu:action_topup")
            host.step("click:My other bank card") // the source card: the list of saved cards
            host.step("click:removeCardButton")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "accounts/301/closeOtherAccount", 200) in host.calls)
            assertTrue(host.backend.state().otherAccounts.none { it.id == 301L })
            assertTrue(host.texts().toString(), "The card My other bank card was removed." in host.texts())
        }
    }

    @Test
    fun aDeclinedThreeDSecurePageTopsUpNothing() {
        AppHost().use { host ->
            val (main, before) = host.topUp("€ 50.00")
            host.step("web:cancel")
            assertTrue(host.texts().toString(), "The top-up from this card failed." in host.texts())
            assertEquals(before, main.balance)
            assertTrue(host.backend.state().txns.none { it.accountId == 101L && it.amount == 5000L && it.typeName == "TOPUP_3D_CARD" })
        }
    }

    @Test
    fun topsUpFromANewCardReadByTheScanner() {
        AppHost().use { host ->
            val (main, before) = host.topUp("€ 20.00", newCard = true)
            host.step("type:name=Anna Kowalska")
            host.step("type:pan=4111111111111112")
            host.step("type:cvv=123")
            host.step("click:continueButton")
            assertTrue(host.texts().toString(), "The card number is not valid." in host.texts().joinToString("\n"))
            host.step("click:Done")
            if (host.texts().any { it.replace(" ", "") == "4111111111111112" }) host.step("click:actionIcon") // clears it
            host.step("click:actionIcon") // the scanner
            if ("Confirm" in host.texts()) host.step("click:Confirm") // the camera's rationale; the system's dialog allows
            val scan = host.external.single { it.action == ScanCardIntent.ACTION_SCAN_CARD }
            shadowOf(host.front!!).receiveResult(scan, Activity.RESULT_OK,
                Intent().putExtra("RESULT_PAYCARDS_CARD", Card("4111111111111111", "12/29")))
            host.settle()
            host.step("click:continueButton")
            assertTrue(host.screenKey().toString(), TopupThreeDSecureFragment::class.java.simpleName in host.screenKey())
            host.step("web:confirm")
            assertTrue(host.texts().toString(), "The transaction was successful." in host.texts())
            assertTrue("${main.balance} after $before", main.balance > before)
            val card = host.backend.state().otherAccounts.single { it.pan == "4111111111111111" }
            assertEquals("12/29" to "Anna Kowalska", card.validThru to card.name)
            assertTrue(host.backend.state().txns.any { it.accountId == 101L && it.amount == 2000L && it.maskedPan?.endsWith("1111") == true })
        }
    }

    /**
     * Anna logs in, opens the top-up and taps the [chip] (on the new card's form when [newCard]); on the saved card she
     * goes on to the 3-D Secure page: Continue, the CVV popup answered. Her main account and its balance before.
     */
    private fun AppHost.topUp(chip: String, newCard: Boolean = false): Pair<State.Account, Long> {
        logIn(LoginTest.ANNA, "Secret123")
        val main = backend.state().accounts.single { it.id == 101L }
        val before = main.balance
        step("menu:action_topup")
        if (newCard) step("click:Add a new card")
        step("click:$chip")
        if (!newCard) {
            step("click:continueButton")
            if ("dialog" in screenKey()) {
                step("type:cvv_request_popup_value=123")
                step("click:button2")
            }
        }
        return main to before
    }
}
