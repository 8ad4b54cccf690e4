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
 * Card controls (InControl) of Anna's virtual card 203 on her Travel account (enrolled as seeded, Ireland allowed,
 * gambling restricted): the daily cash limit and the online-shopping switch changed and saved (P limits/setAllCardRules; the
 * secret question is off), the allowed country and restricted category sent back as they were; the screen opened
 * again reads them back (G limits/{accountId}/{cardId}/getAllCardRules) with the monthly page's limits
 * (G .../getCardLimitsNew). Then a daily limit above its maximum, refused on the form.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class CardControlsTest {

    @Test
    fun savesTheDailyRulesAndReadsThemBack() {
        AppHost().use { host ->
            val rules = host.card(203).rules
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toCardControls()
            val shown = host.texts()
            assertTrue(shown.toString(), "Ireland" in shown && "Available: $ 400.00" in shown)
            assertTrue(shown.toString(), shown.containsAll(listOf("Day", "Month", "Cash withdrawals", "Purchases", "Online shopping", "Payments in shops")))
            assertTrue(shown.toString(), "Maximum: $ 20,000.00" in shown) // the monthly page: purchases' monthly maximum
            host.step("type:limit_value=500") // the cash limit, first on the daily page
            host.step("click:switch_online_shopping")
            host.step("click:button_save")
            assertEquals(50000L, rules.cashDailyLimit)
            assertTrue(rules.blockOnline)
            assertFalse(rules.blockPos)
            assertEquals(listOf(372L), rules.permittedCountries)
            assertEquals(listOf(7995L), rules.restrictedCategories)
            assertFalse(host.screenKey().toString(), "SecuritySettingsActivity" in host.screenKey())
            host.step("click:Card controls")
            assertEquals(2, host.calls.count { it.path == "limits/102/203/getAllCardRules" && it.status == 200 })
            assertTrue(host.calls.any { it.path == "limits/102/203/getCardLimitsNew" && it.status == 200 })
            assertTrue(host.texts().toString(), "Available: $ 500.00" in host.texts() && "Ireland" in host.texts())
        }
    }

    @Test
    fun aLimitAboveItsMaximumIsRefusedOnTheForm() {
        AppHost().use { host ->
            val rules = host.card(203).rules
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toCardControls()
            host.step("type:limit_value=5000") // the cash maximum is 1,000.00
            host.step("click:button_save")
            assertTrue(host.texts().toString(), "The limit is too high." in host.texts().joinToString("\n"))
            assertTrue(host.calls.none { it.path == "limits/setAllCardRules" })
            assertEquals(null, rules.cashDailyLimit)
        }
    }

    /** Turned (the screen recreated), the restored pages show the rules again. */
    @Test
    fun theRulesAreShownAgainAfterTheScreenIsTurned() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toCardControls()
            host.front!!.recreate()
            host.settle()
            assertTrue(host.screenKey().toString(), "SecuritySettingsActivity" in host.screenKey())
            assertTrue(host.texts().toString(), "Ireland" in host.texts() && "Available: $ 400.00" in host.texts())
        }
    }

    private fun AppHost.toCardControls() {
        toCardSettings("Travel", "Virtual")
        step("click:Card controls")
        assertTrue(screenKey().toString(), "SecuritySettingsActivity" in screenKey())
    }
}
