/*
 * Drives the bank-transfer flow through the UI with AppHost steps and checks the result against
 * the stub back end's state and the recorded calls. Each test logs in and opens Send money and
 * then the Bank transfer tab. The first test picks a payee, enters an amount and a note, confirms,
 * and reads back the transaction and the balance. The second leaves the payee and note out and
 * checks the form's errors. The steps must run in order, since each step acts on whatever screen
 * is in front.
 */
package org.dorvorix.jobs

import org.dorvorix.core.activity.managepayee.ManagePayeeActivity
import org.dorvorix.core.activity.sendmoney.AddPayeeActivity
import org.dorvorix.core.activity.sendmoney.SendBankTransferContainerActivity
import org.dorvorix.core.activity.sendmoney.SendMoneyActivity
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * Bank transfer to a payee: home's "Send money" > "Bank transfer" tab: the payee field opens the payee list
 * (ManagePayeeActivity), the payee's screen hands it back unchanged; amount, note, payments/calculateBankTransfer,
 * confirmation screen, payments/createBankTransfer2.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class BankTransferTest {

    /**
     * Runs before each test so that BiometricManager reports no connected biometric service, which
     * keeps fingerprint prompts out of these flows.
     */
    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    @Test
    fun sendsABankTransferToAPayee() {
        // use closes the AppHost when the block ends, including when an assertion fails.
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            // The test relies on main being the back end's own account object: before keeps the
            // old balance, while main.balance is read again after the transfer.
            val main = host.backend.state().accounts.first { it.id == 101L }
            val before = main.balance
            host.step("menu:action_send_money")
            host.step("click:Bank transfer")
            host.step("click:payeeDropdown")
            assertTrue("reached ${host.screenKey()}", host.front is ManagePayeeActivity)
            host.step("click:Hans Muller")
            assertTrue("reached ${host.screenKey()}", host.front is AddPayeeActivity)
            host.step("click:continue_button") // unchanged: handed back without a call
            assertTrue("reached ${host.screenKey()}", host.front is SendMoneyActivity)
            host.step("type:amount_edit_text=40")
            host.step("type:note=Rent")
            host.step("click:continueButton")
            assertTrue("reached ${host.screenKey()} ${host.texts()}", host.front is SendBankTransferContainerActivity)
            host.step("click:button_confirm")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "payments/createBankTransfer2", 200) in host.calls)
            val t = host.backend.state().txns.last { it.typeName == "BANK_TRANSFER" }
            // The typed 40 is expected back as 4000, the amount in hundredths.
            assertEquals(4000L, t.amount)
            assertEquals("Rent", t.note)
            // The fee is taken from the recorded transaction, so a fee of 150 would mean the
            // balance drops by 4150.
            assertEquals(before - 4000 - t.fee, main.balance)
            host.step("click:Done")
            // runUntil waits, up to the limit of 10_000, for MainActivity to come to the front
            // after Done.
            assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is MainActivity })
        }
    }

    @Test
    fun showsWhatTheCodeShowsForAMissingPayeeAndNote() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.step("menu:action_send_money")
            host.step("click:Bank transfer")
            host.step("type:amount_edit_text=40")
            host.step("click:continueButton")
            // All screen texts are joined into one string, so each message can be matched as a
            // substring and the whole screen shown on failure.
            val shown = host.texts().joinToString("\n")
            assertTrue(shown, "Payee is required." in shown)
            assertTrue(shown, "Payment reference is required." in shown) // the note, left empty
            // The form is refused before any fee is asked for, so no calculateBankTransfer call is
            // recorded.
            assertTrue(host.calls.none { it.path == "payments/calculateBankTransfer" })
        }
    }
}
