/*
 * Logs in as Anna and moves money from her main account to Travel through the wallet's move
 * screen, then checks the calculate and create requests and the balances held in back-end state.
 * The toMoveFunds helper opens the wallet tab only when it is not showing, and each round ends
 * back on MainActivity. The balance checks take the fee and the charged amount from the recorded
 * transaction, so they don't hard-code what the calculation returned.
 */
package org.dorvorix.jobs

import org.dorvorix.core.activity.move_funds.MoveMyFundsContainerActivity
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.stubs.backend.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/** Move funds between own accounts, from the wallet's "Move my funds" (payments/calculateMoveMyFunds, createMoveMyFunds). */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MoveFundsTest {

    /** A device without an enrolled fingerprint: the log-in offers no biometrics. */
    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    /**
     * first throws when no account has the id, so a wrong id fails the test at once.
     */
    private fun State.balance(id: Long) = accounts.first { it.id == id }.balance

    /** From home to the wallet's move screen; the source is preset to the main account (EUR). */
    private fun AppHost.toMoveFunds() {
        // After the first round's Done the wallet may still be the current tab, and then the menu
        // is not clicked again.
        if ("WalletFragment" !in screenKey()) step("menu:action_wallet")
        step("click:buttonMoveMyFunds")
        assertTrue("reached ${screenKey()}", front is MoveMyFundsContainerActivity)
    }

    @Test
    fun movesFundsFromTheMainAccountToTheTravelAccountTwice() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val state = host.backend.state()
            // Each pair is the typed amount and the cents Travel should gain: 50 typed gives 5000
            // and 20 gives 2000, and n (0, then 1) only makes each round's note different.
            for ((n, amount) in listOf(50 to 5000L, 20 to 2000L).withIndex()) {
                // Both balances are read again in each round, so the second round checks against
                // what the first round left.
                val main = state.balance(MAIN)
                val travel = state.balance(TRAVEL)
                host.toMoveFunds()
                host.step("click:destination_account_dropdown")
                host.step("click:Travel")
                host.step("type:main_currency_selector=${amount.first}")
                host.step("type:move_funds_info_entry_note=trip $n")
                assertTrue(host.calls.toString(), AppHost.Call("POST", "payments/calculateMoveMyFunds", 200) in host.calls)
                host.step("click:move_funds_confirm_button")
                assertTrue(host.texts().toString(), "The transaction was successful." in host.texts())
                assertEquals(travel + amount.second, state.balance(TRAVEL))
                // The last MOVE_MY_FUNDS transaction on the main account is this round's debit,
                // and the main account must drop by its accAmount plus its fee.
                val out = state.txns.last { it.accountId == MAIN && it.typeName == "MOVE_MY_FUNDS" }
                assertEquals(main - out.accAmount!! - out.fee, state.balance(MAIN))
                host.step("click:Done")
                // The next round starts from home, which toMoveFunds expects.
                assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is MainActivity })
            }
        }
    }

    @Test
    fun showsWhatTheCodeShowsForAMissingAmountAndTooLittleMoney() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val state = host.backend.state()
            host.toMoveFunds()
            host.step("click:destination_account_dropdown")
            host.step("click:Travel")
            // no amount: the form marks the field
            host.step("click:move_funds_confirm_button")
            // With no amount typed, confirming only marks the field.
            assertTrue(host.texts().toString(), "Amount is required." in host.texts().joinToString("\n"))
            host.step("click:Done")
            // more than the main account holds: the calculation says so, nothing is moved
            host.step("type:main_currency_selector=5000")
            host.step("type:move_funds_info_entry_note=too much")
            host.step("click:move_funds_confirm_button")
            assertTrue(host.texts().toString(), "Not enough money in the account." in host.texts())
            // The balances are still their starting values, so the failed calculation moved
            // nothing.
            assertEquals(125000L, state.balance(MAIN))
            assertEquals(30000L, state.balance(TRAVEL))
            assertTrue(host.calls.none { it.path == "payments/createMoveMyFunds" })
        }
    }

    companion object {
        /**
         * These are the ids of Anna's main (EUR) and travel accounts in the back-end state.
         */
        const val MAIN = 101L
        const val TRAVEL = 102L
    }
}
