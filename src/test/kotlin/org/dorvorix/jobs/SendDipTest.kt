package org.dorvorix.jobs

import org.dorvorix.core.activity.sendmoney.SendDipTransferContainerActivity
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
 * J10 send to a wallet user: home's "Send money" > "Wallet transfer" tab: amount, note, payee (the typed phone number
 * offered in the payee list), calculation, confirmation screen, sent.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class SendDipTest {

    /** From home to the confirmation screen of a DiP transfer of [amount] to [phone]. */
    private fun AppHost.toConfirmation(amount: String, phone: String) {
        step("menu:action_send_money")
        step("click:Wallet transfer")
        step("type:amount_edit_text=$amount")
        step("type:note=Lunch")
        step("click:payeeDropdown")
        step("click:Confirm") // the contacts rationale; the system's dialog allows
        step("type:search_item_name_edit=$phone")
        step("click:Piotr Nowak") // the pal the typed number finds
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
}
