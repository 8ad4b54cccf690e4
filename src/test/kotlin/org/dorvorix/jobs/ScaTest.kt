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
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * Strong customer authentication: a DiP transfer above the stand-in's threshold (500 EUR) answers DIP-00602; the
 * app asks for the password or PIN (or, with biometrics on, the finger unlocks the kept password), keeps it for that
 * request (ScaCredentialsStore), and the retried call carries it (scaPassword header) and succeeds.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class ScaTest {

    private fun AppHost.toConfirmation(amount: String) {
        step("menu:action_send_money")
        step("click:Wallet transfer")
        step("type:amount_edit_text=$amount")
        step("type:note=Rent")
        step("click:payeeDropdown")
        step("click:Confirm")
        step("type:search_item_name_edit=${LoginTest.PIOTR}")
        step("click:Piotr Nowak") // the pal the typed number finds
        step("click:continueButton")
    }

    private fun AppHost.creates(status: Int) = calls.count { it.path == "dipTransfer/createDiPTransfer2" && it.status == status }

    @Test
    fun aPinConfirmsThePaymentAndTheRetrySucceeds() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            val from = host.backend.state().accounts.first { it.id == 101L }
            val before = from.balance
            host.toConfirmation("600")
            host.step("click:button_confirm")
            assertEquals(1, host.creates(400))
            // a wrong PIN: the back end's DIP-00603, shown as the code shows it; nothing booked
            host.step("type:password=1111")
            host.step("click:button2")
            assertTrue(host.texts().toString(), "The password is not correct." in host.texts())
            assertEquals(before, from.balance)
            host.step("click:button1")
            host.step("click:button_confirm")
            host.step("type:password=2468")
            host.step("click:button2")
            assertEquals(1, host.creates(200))
            assertEquals(before - 60000, from.balance)
        }
    }

    @Test
    fun theFingerUnlocksTheKeptPasswordAndTheRetrySucceeds() = try {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123", finger = true)
            val from = host.backend.state().accounts.first { it.id == 101L }
            val before = from.balance
            host.toConfirmation("700")
            host.step("click:button_confirm")
            assertTrue("no prompt on ${host.screenKey()}", host.runUntil(10_000) { Fingerprint.prompting })
            Fingerprint.touch()
            host.settle()
            assertEquals(1, host.creates(200))
            assertEquals(before - 70000, from.balance)
        }
    } finally { // the finger logInForPayments enrolled: none again for the next tests
        ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)
    }
}
