/*
 * Exercises the card settings screens for account 101's plastic card 201 and virtual card 202,
 * checking both the screen texts and the stub back end's card flags. The first test checks that
 * each card's view and the security info were loaded. It then freezes and unfreezes the plastic
 * card and cancels the virtual one after a confirmation. The second test changes the back end
 * behind the open screen to get a refusal, then backs out of a cancel prompt.
 */
package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The card settings show the card, freeze and unfreeze the plastic card, cancel the virtual one. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class CardsTest {

    @Test
    fun freezesAndUnfreezesThePlasticCardAndCancelsTheVirtualOne() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toCardSettings("Main account", "Plastic")
            val face = host.front!!.findViewById<android.view.View>(org.dorvorix.core.R.id.cardFrontSide)
            // getGlobalVisibleRect fills the rect with the visible part of the card's front, so an
            // equal height means no part is cut off vertically.
            assertTrue(android.graphics.Rect().let { face.getGlobalVisibleRect(it) && it.height() == face.height }) // the card, whole on the screen
            // The security-info path has no card in it, so each pass checks the same call.
            for (card in listOf(201, 202)) {
                assertTrue(host.calls.toString(), AppHost.Call("GET", "accounts/$card/cardView", 200) in host.calls)
                assertTrue(host.calls.toString(), AppHost.Call("GET", "cardClient/getCardSecurityInfo", 200) in host.calls)
            }
            host.step("click:Freeze card")
            assertTrue(host.card(201).frozen)
            // After the freeze, the button's label reads Unfreeze card.
            assertTrue(host.texts().toString(), "Unfreeze card" in host.texts())
            host.step("click:Unfreeze card")
            assertFalse(host.card(201).frozen)
            host.step("click:Virtual")
            host.step("click:Cancel virtual card")
            assertTrue(host.texts().toString(), "Are you sure?" in host.texts())
            host.step("click:Confirm")
            assertTrue(host.card(202).cancelled)
            assertTrue(host.texts().toString(), "The card was cancelled." in host.texts())
            // Once the card is cancelled, the cancel action is no longer offered.
            assertFalse(host.texts().toString(), "Cancel virtual card" in host.texts())
        }
    }

    @Test
    fun aRefusedFreezeShowsTheBackEndsMessageAndACancelledPromptKeepsTheCard() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toCardSettings("Main account", "Plastic")
            host.card(201).frozen = true // frozen elsewhere after the screen loaded
            // The screen still shows the card as unfrozen, so it offers Freeze card and the back
            // end refuses it.
            host.step("click:Freeze card")
            assertTrue(host.texts().toString(), "The card is already frozen" in host.texts())
            // button1 closes the error dialog.
            host.step("click:button1")
            host.step("click:Cancel plastic card")
            host.step("click:Cancel")
            assertFalse(host.card(201).cancelled)
            // No cancel call was sent, so declining the prompt is handled on the device alone.
            assertTrue(host.calls.none { it.path.endsWith("cancelPlasticCard") })
        }
    }
}
