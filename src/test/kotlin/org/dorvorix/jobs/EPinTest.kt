package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Setting the e-PIN of Anna's cards from the "Set your e-PIN" tile on the notifications screen (tile type 1200,
 * G accounts/getWithoutEPin, P accounts/setEPin), one card after the other. Changing an e-PIN from the card settings
 * is behind LocalAppConfig.ePinEnabled, which the app's own Koin module binds to its DEFAULT (false): that option
 * stays hidden here.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class EPinTest {

    @Test
    fun setsTheEPinOfBothCardsFromTheTile() {
        AppHost().use { host ->
            host.backend.state().cards.first { it.id == 202L }.ePin = null // both of Anna's cards lack one
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toSetEPin()
            assertTrue(host.texts().toString(), host.texts().any { "plastic card" in it }) // the first, 201
            host.step("type:main=1357")
            host.step("type:repeat=1357")
            host.step("click:continueButton")
            assertTrue(host.texts().toString(), "One more card needs an e-PIN." in host.texts())
            assertEquals(1, listOf(host.card(201).ePin, host.card(202).ePin).count { it == "1357" })
            host.step("click:button1")
            host.step("type:main=2468")
            host.step("type:repeat=2468")
            host.step("click:continueButton")
            assertEquals(setOf("1357", "2468"), setOf(host.card(201).ePin, host.card(202).ePin))
        }
    }

    @Test
    fun shortOrMismatchedEPinsAreRefusedAndChangingIsOffByTheAppsConfig() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toSetEPin()
            host.step("type:main=12")
            host.step("type:repeat=12")
            host.step("click:continueButton")
            assertTrue(host.texts().toString(), "The e-PIN is too short." in host.texts().joinToString("\n"))
            host.step("click:Done")
            host.step("type:main=1357")
            host.step("type:repeat=1358")
            host.step("click:continueButton")
            assertTrue(host.texts().toString(), "The e-PINs do not match." in host.texts().joinToString("\n"))
            host.step("click:Done")
            assertTrue(host.calls.none { it.path == "accounts/setEPin" })
            assertNull(host.card(201).ePin)
            host.step("back")
            host.step("back")
            host.toCardSettings("Main account", "Plastic")
            // the layout lists every option until the card's settings come: then the e-PIN's change is hidden
            assertTrue(host.texts().toString(), host.runUntil(10_000) { "Change e-PIN" !in host.texts() })
            assertTrue(host.texts().toString(), "Change PIN" in host.texts())
        }
    }

    /** From the home screen's notifications counter to the e-PIN tile's form. */
    private fun AppHost.toSetEPin() {
        step("click:viewAlertCounter")
        step("click:Set your e-PIN")
        assertTrue(screenKey().toString(), "SetEPinFragment" in screenKey())
    }
}
