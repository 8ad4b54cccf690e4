/*
 * Covers the card-settings screens for ordering, creating and replacing cards. It checks the fees
 * the confirmation screen shows, the cards the back end stores and the charged balance. Both tests
 * log in through logInForPayments and move with toCardSettings to an account and a card kind. They
 * then poll with runUntil for the fee text before asserting on it. The second test changes the
 * back end's state before logging in, so that its plastic order at the end is refused.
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
 * Ordering a plastic card and creating a virtual card for Piotr's Euro account (112, no cards yet), with the
 * opening fee shown (G accounts/{accountId}/getOpeningCardFee); replacing Anna's virtual card (202).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class OrderCardTest {

    @Test
    fun ordersAPlasticCardAndCreatesAVirtualCardWithTheirFees() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.PIOTR, "Haslo456")
            host.toCardSettings("Euro", "Plastic")
            host.step("click:Order plastic card")
            // The fee text is polled for, with a limit of 20_000, before both fees are asserted
            // together.
            host.runUntil(20_000) { "Ordering fee: € 5.00" in host.texts() }
            assertTrue(host.texts().toString(), "Ordering fee: € 5.00" in host.texts() && "Monthly fee: € 1.00" in host.texts())
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), host.texts().any { it.startsWith("Your plastic card is on its way to") })
            // single requires exactly one plastic card on account 112; its id is kept to show that
            // the later virtual card leaves it untouched.
            val plastic = host.backend.state().cards.single { it.accountId == 112L && it.plastic() }
            // The balance is read right after the confirm, so the order itself charges the fee;
            // balances are kept in cents.
            assertEquals(4500L, host.backend.state().accounts.first { it.id == 112L }.balance) // 50.00 less the 5.00 fee
            host.step("click:button1")
            host.step("click:Virtual")
            host.step("click:Create virtual card")
            host.runUntil(20_000) { "Ordering fee: € 0.00" in host.texts() }
            assertTrue(host.texts().toString(), "Ordering fee: € 0.00" in host.texts())
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "Your virtual card was created." in host.texts())
            // The plastic cards on 112 are still exactly the one ordered above, and one virtual
            // card has been added beside it.
            assertEquals(listOf(plastic.id), host.backend.state().cards.filter { it.accountId == 112L && it.plastic() }.map { it.id })
            assertEquals(1, host.backend.state().cards.count { it.accountId == 112L && !it.plastic() })
        }
    }

    @Test
    fun replacesTheVirtualCardAndRefusesAnOrderWithoutFundsForItsFee() {
        AppHost().use { host ->
            host.card(201).cancelled = true // the account may order a plastic card, but has no funds for its fee
            host.backend.state().accounts.first { it.id == 101L }.balance = 100
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toCardSettings("Main account", "Virtual")
            host.step("click:Replace virtual card")
            host.runUntil(20_000) { "Ordering fee: € 0.00" in host.texts() }
            assertTrue(host.texts().toString(), "Ordering fee: € 0.00" in host.texts() && "Monthly fee: € 0.00" in host.texts())
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "Your virtual card was replaced." in host.texts())
            // Replacing cancels the old virtual card 202 and adds a new one; single checks that
            // exactly one uncancelled virtual card is left on account 101.
            assertTrue(host.card(202).cancelled)
            val replacement = host.backend.state().cards.single { it.accountId == 101L && !it.plastic() && !it.cancelled }
            assertEquals("4321", replacement.pin)
            host.step("click:button1")
            host.step("click:Plastic")
            host.step("click:Order plastic card")
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "Not enough funds for the card fee." in host.texts())
            // No uncancelled plastic card on 101 means the refused order stored nothing; card 201
            // is left out of the count because it is cancelled.
            assertEquals(0, host.backend.state().cards.count { it.accountId == 101L && it.plastic() && !it.cancelled })
        }
    }
}
