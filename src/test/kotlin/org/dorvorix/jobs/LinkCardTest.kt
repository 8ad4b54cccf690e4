/*
 * Links the prepaid card with token AB12CD34 to Piotr's Euro account from the plastic card
 * settings, then checks the stored card's PAN, state and PIN. The second test enters a too-short
 * token, an unknown token and two different PINs, and checks that no linkCard call was made and
 * that account 112 still has no card. toEuroAccount handles the account choice that may appear
 * between the token step and the PIN step.
 */
package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Linking the prepaid card with token AB12CD34 (EUR) to Piotr's Euro account (112, no card yet) from its card
 * settings: P accounts/{cardToken}/accLinkList, then the card's PIN and P accounts/linkCard.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class LinkCardTest {

    @Test
    fun linksTheCardToTheAccountWithANewPin() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.PIOTR, "Haslo456")
            host.toCardSettings("Euro", "Plastic")
            host.step("click:Link card")
            host.step("type:cardToken=AB12CD34")
            host.step("click:rightButton")
            host.toEuroAccount()
            host.step("type:main=1470")
            host.step("type:repeat=1470")
            host.step("click:rightButton")
            assertTrue(host.texts().toString(), "Your plastic card is now active." in host.texts())
            val linked = host.backend.state().cards.single { it.accountId == 112L && it.plastic() }
            // The card the back end attached to account 112 must be its single plastic one, with
            // this PAN, the ACTIVE state and the PIN typed twice.
            assertEquals(listOf("4000056655665556", "ACTIVE", "1470"), listOf(linked.pan, linked.state, linked.pin))
            assertTrue(host.calls.toString(), AppHost.Call("POST", "accounts/AB12CD34/accLinkList", 200) in host.calls)
        }
    }

    @Test
    fun aShortOrUnknownTokenAndMismatchedPinsAreRefused() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.PIOTR, "Haslo456")
            host.toCardSettings("Euro", "Plastic")
            host.step("click:Link card")
            host.step("type:cardToken=AB12")
            host.step("click:rightButton")
            // The message is matched as a substring of all texts joined by newlines, not as one
            // whole text.
            assertTrue(host.texts().toString(), "The card number is not valid." in host.texts().joinToString("\n"))
            // Done closes the error so the token field can be typed again.
            host.step("click:Done")
            host.step("type:cardToken=QQ11QQ11")
            host.step("click:rightButton")
            assertTrue(host.texts().toString(), "No card with this token can be linked." in host.texts())
            host.step("click:button1")
            host.step("type:cardToken=AB12CD34")
            host.step("click:rightButton")
            host.toEuroAccount()
            host.step("type:main=1470")
            host.step("type:repeat=1471")
            host.step("click:rightButton")
            assertTrue(host.texts().toString(), "The PINs do not match." in host.texts().joinToString("\n"))
            assertTrue(host.calls.none { it.path == "accounts/linkCard" })
            // Zero cards for account 112 shows that the refused attempts left the back end's cards
            // unchanged.
            assertEquals(0, host.backend.state().cards.count { it.accountId == 112L })
        }
    }

    /** Where the link asks for the account (the suitable accounts in the card's currency), the Euro account. */
    private fun AppHost.toEuroAccount() {
        // The account list appears only in some cases; when it does, Euro is picked, otherwise the
        // flow is already at the PIN step.
        if ("SelectAccountFragment" in screenKey()) step("click:Euro")
        // Either way, the flow must end on ExistingAccountCardActivationFragment, where the PINs
        // are typed.
        assertTrue(screenKey().toString(), "ExistingAccountCardActivationFragment" in screenKey())
    }
}
