/*
 * Changes card PINs through the card settings screens and checks the stub back end's stored PIN
 * and the recorded HTTP calls. The first test changes the plastic card 201 and then the virtual
 * card 202, both on account 101. The second test tries a too-short PIN and a mismatched PIN, which
 * the form refuses without any call. It then tries a frozen card, which the back end refuses.
 * Steps act on the screen in front, so their order matters.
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

/** Change the PIN of the plastic card (PUT, PIN in the query) and of the virtual card (POST, PIN in the body). */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class CardPinTest {

    @Test
    fun changesThePinOfThePlasticAndTheVirtualCard() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toCardSettings("Main account", "Plastic")
            host.step("click:Change PIN")
            host.step("type:enterCardPin=5678")
            host.step("type:reenterCardPin=5678")
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "The card PIN was changed." in host.texts())
            // The new PIN is read straight from the back end's card 201.
            assertEquals("5678", host.card(201).pin)
            // button1 is the dialog's positive button, which leads back to the account settings.
            host.step("click:button1")
            assertTrue(host.screenKey().toString(), "AccountSettingsHostFragment" in host.screenKey())
            host.step("click:Virtual")
            // The virtual tab's PIN action is clicked by its view id, not by its text.
            host.step("click:changeCardPin")
            host.step("type:enterCardPin=8765")
            host.step("type:reenterCardPin=8765")
            host.step("click:confirmButton")
            assertEquals("8765", host.card(202).pin)
            // Both calls name account 101 in their paths, not the card ids 201 and 202.
            assertTrue(host.calls.toString(), AppHost.Call("PUT", "accounts/101/changePlasticCardPIN", 200) in host.calls &&
                    AppHost.Call("POST", "accounts/101/changeVirtualCardPIN", 200) in host.calls)
            assertTrue(host.screenKey().toString(), "AccountSettingsHostFragment" in host.screenKey())
        }
    }

    @Test
    fun shortOrMismatchedPinsAreRefusedOnTheFormAndAFrozenCardByTheBackEnd() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toCardSettings("Main account", "Plastic")
            host.step("click:Change PIN")
            host.step("type:enterCardPin=12")
            host.step("type:reenterCardPin=12")
            host.step("click:confirmButton")
            // The error is matched as a substring of the joined texts, unlike the exact match in
            // the first test.
            assertTrue(host.texts().toString(), "The PIN is too short." in host.texts().joinToString("\n"))
            // Done closes the error, after which the same fields are typed into again.
            host.step("click:Done")
            host.step("type:enterCardPin=5678")
            host.step("type:reenterCardPin=5679")
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "The PINs do not match." in host.texts().joinToString("\n"))
            host.step("click:Done")
            // Neither refusal reached the back end.
            assertTrue(host.calls.none { it.path.endsWith("changePlasticCardPIN") })
            // Only the back end's card is frozen, so the form accepts the input and the refusal
            // comes from the server.
            host.card(201).frozen = true
            // Only the second field is retyped, because the first still holds 5678, so the two now
            // match.
            host.step("type:reenterCardPin=5678")
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "The card is not active" in host.texts())
            // After the refusal the PIN keeps its seeded value 1234.
            assertEquals("1234", host.card(201).pin)
        }
    }
}
