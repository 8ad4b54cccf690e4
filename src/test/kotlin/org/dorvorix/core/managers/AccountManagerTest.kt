/*
 * Before each test, stores three accounts in the shared account manager, then checks lookups by
 * name, by name and currency, and of the main account.
 */
package org.dorvorix.core.managers

import android.app.Application
import org.dorvorix.core.model.Account
import org.dorvorix.core.model.Currency
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountManagerTest {

    /**
     * The manager is one shared instance, so each test begins by clearing it.
     */
    private val manager = AccountManager.getInstance()

    private fun account(id: Long, name: String, code: String, main: Boolean = false) =
        Account(name).apply {
            this.id = id
            currency = Currency(code)
            setIsMain(main)
        }

    private val savingsEur = account(1, "Savings", "EUR")
    private val savingsPln = account(2, "Savings", "PLN", main = true)
    private val daily = account(3, "Daily", "EUR")

    @Before
    fun store() {
        manager.clearModelObjects()
        manager.storeModelObjects(listOf(savingsEur, savingsPln, daily))
    }

    @Test
    fun findsTheFirstAccountWithTheName() {
        // Two accounts are named Savings; the EUR one is returned because it comes first in the
        // stored list.
        assertSame(savingsEur, manager.getAccountForName("Savings"))
        assertNull(manager.getAccountForName("Holiday"))
    }

    @Test
    fun matchesNameAndCurrencyCode() {
        // A new Currency object is passed, so the match is by currency code, not by identity; a
        // null currency finds nothing.
        assertSame(savingsPln, manager.getAccountForNameAndCurrency("Savings", Currency("PLN")))
        assertNull(manager.getAccountForNameAndCurrency("Daily", Currency("PLN")))
        assertNull(manager.getAccountForNameAndCurrency("Daily", null))
    }

    @Test
    fun findsTheMainAccountOrNone() {
        assertSame(savingsPln, manager.findMainAccount())
        // Storing again must replace the list. If the accounts were added instead, savingsPln
        // would still be found as the main account.
        manager.storeModelObjects(listOf(savingsEur, daily))
        assertNull(manager.findMainAccount())
    }
}
