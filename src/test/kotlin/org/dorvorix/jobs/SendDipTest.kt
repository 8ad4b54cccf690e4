package org.dorvorix.jobs

import org.dorvorix.core.activity.sendmoney.SendDipTransferContainerActivity
import org.dorvorix.core.activity.sendmoney.SendMoneyActivity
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
 * Send to a wallet user: home's "Send money" > "Wallet transfer" tab: amount, note, payee (the typed phone number
 * offered in the payee list), calculation, confirmation screen, sent.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class SendDipTest {

    /**
     * From home to the confirmation screen of a DiP transfer of [amount] to Piotr, found by [search]; [edited], when
     * given, is typed over the amount after the payee is picked (the calculation stays the one of [amount]).
     */
    private fun AppHost.toConfirmation(amount: String, search: String, edited: String? = null) {
        step("menu:action_send_money")
        step("click:Wallet transfer")
        step("type:amount_edit_text=$amount")
        step("type:note=Lunch")
        step("click:payeeDropdown")
        step("click:Confirm") // the contacts rationale; the system's dialog allows
        step("type:search_item_name_edit=$search")
        step("click:Piotr Nowak") // the pal the search finds
        if (edited != null) step("type:amount_edit_text=$edited")
        step("click:continueButton")
    }

    @Test
    fun sendsToAWalletUser() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            val from = st.accounts.first { it.id == 101L }
            val to = st.accounts.first { it.id == 112L }
            val before = from.balance to to.balance
            host.toConfirmation("25", LoginTest.PIOTR)
            assertTrue("reached ${host.screenKey()}", host.front is SendDipTransferContainerActivity)
            host.step("click:button_confirm")
            assertTrue(AppHost.Call("POST", "dipTransfer/createDiPTransfer2", 200) in host.calls)
            assertEquals(before.first - 2500, from.balance)
            assertEquals(before.second + 2500, to.balance)
            assertTrue(st.transfers.any { it.fromClientId == 1L && it.toClientId == 2L && it.amount == 2500L && it.note == "Lunch" })
        }
    }

    /** The back end answers an amount confirmed without its calculation with AMOUNTS_CHANGED. */
    @Test
    fun answersChangedAmountsWithTheRateChangePopupThenBooksTheBackEndsAmounts() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            val from = host.backend.state().accounts.first { it.id == 101L }
            val before = from.balance
            host.toConfirmation("10", "Piotr", edited = "5")
            host.step("click:button_confirm")
            assertTrue(host.texts().toString(), "The exchange rate changed. Please check the amount again." in host.texts())
            assertEquals(before, from.balance)
            host.step("click:Done")
            assertTrue("reached ${host.screenKey()}", host.front is SendMoneyActivity)
            assertTrue(host.texts().toString(), "5.00" in host.texts() && "Payment fee € 0.00" in host.texts())
            host.step("click:continueButton") // the form calculates the 5 EUR first
            assertEquals(2, host.calls.count { it.path == "dipTransfer/calculateDiPTransfer2" })
            host.step("click:continueButton")
            host.step("click:button_confirm")
            assertEquals(before - 500, from.balance)
            assertTrue(host.backend.state().transfers.any { it.fromClientId == 1L && it.toClientId == 2L && it.amount == 500L })
        }
    }
}
