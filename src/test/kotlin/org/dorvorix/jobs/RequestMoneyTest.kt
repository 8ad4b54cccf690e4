/*
 * Both tests log in as ANNA through AppHost, drive the request-money form by named steps and then
 * check the calls AppHost recorded and the back end's state. The first test runs the whole request
 * twice in a row, so it also checks that the form opens again from home after Done; the second
 * presses Continue on an empty form.
 */
package org.dorvorix.jobs

import org.dorvorix.core.activity.requestmoney.RequestDipTransferActivity
import org.dorvorix.core.activity.requestmoney.RequestMoneyActivity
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
 * Request money from a wallet user: home's "Request money" > "Wallet transfer" tab: amount, note, payer (the typed
 * phone number offered in the payer list), dipTransfer/computeRequest, confirmation screen, dipTransfer/createRequest.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class RequestMoneyTest {

    /**
     * Runs before each test and clears ShadowBiometricManager's biometricServiceConnected, as
     * ReviewTest does to keep the log-in free of a biometric offer.
     */
    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    @Test
    fun requestsMoneyFromAWalletUserTwice() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            // Taken once and read after every pass, so the checks below rely on it showing the
            // transfers and notifications made later.
            val st = host.backend.state()
            for ((amount, note) in listOf("12" to "Tickets", "30" to "Coffee")) {
                host.step("menu:action_request_money")
                assertTrue("reached ${host.screenKey()}", host.front is RequestMoneyActivity)
                host.step("type:amount_edit_text=$amount")
                host.step("type:note=$note")
                host.step("click:payeeDropdown")
                // The contacts rationale is only expected on the first pass, so the Confirm click
                // is skipped when it is not shown.
                if ("Confirm" in host.texts()) host.step("click:Confirm") // the contacts rationale (first time); the system's dialog allows
                host.step("type:search_item_name_edit=${LoginTest.PIOTR}")
                host.step("click:Piotr Nowak")
                host.step("click:continueButton")
                assertTrue("reached ${host.screenKey()}", host.front is RequestDipTransferActivity)
                host.step("click:button_confirm")
                assertTrue(host.calls.toString(), AppHost.Call("POST", "dipTransfer/createRequest", 200) in host.calls)
                // This pass's request is the newest REQUEST transfer: client 1 (Anna) asks and
                // client 2 (Piotr) is to pay.
                val q = st.transfers.last { it.kind == "REQUEST" }
                assertEquals(1L, q.toClientId)
                assertEquals(2L, q.fromClientId)
                // Amounts are kept in cents: "12" gives 1200 and "30" gives 3000.
                assertEquals((amount.toDouble() * 100).toLong(), q.amount)
                assertEquals(note, q.note)
                // The payer must get a notification that points at this request's id.
                assertTrue(st.notifications.any { it.clientId == 2L && it.tranId == q.id })
                host.step("click:Done")
                assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is MainActivity })
            }
        }
    }

    @Test
    fun showsWhatTheCodeShowsForAMissingAmountAndPayer() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.step("menu:action_request_money")
            host.step("click:continueButton")
            // With no amount or payer, Continue must show the validation text and never reach
            // dipTransfer/createRequest.
            val shown = host.texts().joinToString("\n")
            assertTrue(shown, "Amount is required." in shown)
            assertTrue(host.calls.none { it.path == "dipTransfer/createRequest" })
        }
    }
}
