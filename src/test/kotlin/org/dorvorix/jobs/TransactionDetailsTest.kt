package org.dorvorix.jobs

import androidx.recyclerview.widget.RecyclerView
import org.dorvorix.core.R
import org.dorvorix.core.activity.requestmoney.RequestDipTransferActivity
import org.dorvorix.core.activity.requestmoney.RequestMoneyActivity
import org.dorvorix.core.activity.sendmoney.SendDipTransferContainerActivity
import org.dorvorix.core.activity.sendmoney.SendMoneyActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.DeviceContacts
import org.dorvorix.stubs.backend.State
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
 * A transaction's details opened from the home history (accounts/{typeId}/{id}/accountDetailsItem2), its
 * category changed in the category dropdown (dashBoard/setTranCategory); a received wallet transfer repeated from its
 * details (the device's contacts read: DeviceContacts) as a money request to its sender, prefilled
 * (dipTransfer/computeRequest, dipTransfer/createRequest); a sent one repeated as a transfer to the same payee, prefilled
 * (dipTransfer/calculateDiPTransfer2, dipTransfer/createDiPTransfer2); a card top-up repeated on the top-up screen's card
 * tab, prefilled, and done from the saved card (topUp/doTopUp, the stand-in's 3-D Secure page).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN)
class TransactionDetailsTest {

    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    @Test
    fun showsTheDetailsAndSetsTheCategory() {
        AppHost().use { host ->
            host.logIn(LoginTest.PIOTR, "Haslo456")
            assertTrue(host.texts().toString(), host.runUntil(20_000) { "Supermarket" in host.texts() })
            host.step("click:Supermarket")
            assertTrue(host.screenKey().toString(), "DetailsPageFragment" in host.screenKey())
            assertTrue(host.calls.toString(), host.runUntil(10_000) {
                host.calls.any { it.path.endsWith("/$SUPERMARKET/accountDetailsItem2") && it.status == 200 }
            })
            // the dropdown shows the stand-in's category 1
            assertTrue(host.texts().toString(), host.runUntil(10_000) { "Groceries" in host.texts() })
            host.step("click:Groceries")
            host.step("click:Restaurants")
            assertTrue(host.calls.toString(), host.runUntil(10_000) {
                AppHost.Call("POST", "dashBoard/setTranCategory", 200) in host.calls
            })
            assertEquals(2L, host.backend.state().txns.single { it.id == SUPERMARKET }.categoryId)
        }
    }

    /**
     * Anna's transfer on Piotr's euro account (Anna in his address book: the repeat takes the contact matching the
     * transfer's name), its details' Repeat.
     */
    private fun AppHost.repeat() {
        logIn(LoginTest.PIOTR, "Haslo456")
        DeviceContacts.install()
        DeviceContacts.people["Anna Murphy"] = "+${LoginTest.ANNA}"
        step("swipe:left")
        assertTrue(texts().toString(), runUntil(10_000) { "Anna Murphy" in texts() })
        tapText("Anna Murphy")
        assertTrue(texts().toString(), runUntil(10_000) { "Repeat" in texts() })
        step("click:Repeat")
        if ("Confirm" in texts()) step("click:Confirm") // the contacts rationale; the system's dialog allows
    }

    @Test
    fun repeatsAReceivedTransferAsARequest() = try {
        AppHost().use { host ->
            // Anna's transfer to Piotr: repeated, it asks her for the money again
            host.repeat()
            assertTrue(host.screenKey().toString(), host.runUntil(10_000) { host.front is RequestMoneyActivity })
            assertTrue(host.texts().toString(), "Anna Murphy" in host.texts() && "50.00" in host.texts())
            host.step("click:continueButton")
            assertTrue("reached ${host.screenKey()}", host.front is RequestDipTransferActivity)
            host.step("click:button_confirm")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "dipTransfer/createRequest", 200) in host.calls)
            val q = host.backend.state().transfers.last { it.kind == "REQUEST" }
            assertEquals(listOf(2L, 1L, 5000L), listOf(q.toClientId, q.fromClientId, q.amount))
        }
    } finally {
        DeviceContacts.people.clear()
    }

    @Test
    fun repeatsASentTransfer() = try {
        AppHost().use { host ->
            // Piotr sent Anna 10 euros yesterday: repeated, it sends them again
            val st = host.backend.state()
            st.txns += State.Txn().apply {
                id = 990_501; clientId = 2; accountId = 112; typeId = 2; typeName = "DIP_TRANSFER"; finType = "D"; amount = 1000
                ccyId = 978; feeCcyId = 978; fullName = "Anna Murphy"; channelId = 4; date = System.currentTimeMillis() - 86_400_000
            }
            val euro = st.accounts.first { it.id == 112L }
            val anna = st.accounts.first { it.id == 101L }
            val before = euro.balance to anna.balance
            host.repeat()
            assertTrue(host.screenKey().toString(), host.runUntil(10_000) { host.front is SendMoneyActivity })
            assertTrue(host.texts().toString(), "Anna Murphy" in host.texts() && "10.00" in host.texts())
            host.step("click:continueButton")
            assertTrue("reached ${host.screenKey()}", host.front is SendDipTransferContainerActivity)
            host.step("click:button_confirm")
            assertTrue(host.texts().toString(), "Done" in host.texts())
            assertTrue(host.calls.toString(), AppHost.Call("POST", "dipTransfer/createDiPTransfer2", 200) in host.calls)
            assertEquals(listOf(before.first - 1000, before.second + 1000), listOf(euro.balance, anna.balance))
            assertTrue(st.transfers.any { it.fromClientId == 2L && it.toClientId == 1L && it.amount == 1000L && it.srcAccountId == 112L })
        }
    } finally {
        DeviceContacts.people.clear()
    }

    @Test
    fun repeatsACardTopup() {
        AppHost().use { host ->
            // Anna's seeded top-up of 500 euros from her other bank's card: repeated, it opens the card top-up with them
            val st = host.backend.state()
            val main = st.accounts.first { it.id == 101L }
            host.logIn(LoginTest.ANNA, "Secret123")
            assertTrue(host.texts().toString(), host.runUntil(20_000) { "ATM Dublin" in host.texts() })
            // the oldest in the history: scrolled down to
            val history = host.front!!.findViewById<RecyclerView>(R.id.transactions)
            history.scrollToPosition(history.adapter!!.itemCount - 1)
            assertTrue(host.texts().toString(), host.runUntil(10_000) { "Top-up from **** 4444" in host.texts() })
            host.step("click:Top-up from **** 4444")
            assertTrue(host.texts().toString(), host.runUntil(10_000) { "Repeat" in host.texts() })
            host.step("click:Repeat")
            assertTrue(host.screenKey().toString(), host.runUntil(10_000) { "TopupCardFragment" in host.screenKey() })
            val shown = host.texts()
            assertTrue(shown.toString(), "500.00" in shown && shown.any { "My other bank card" in it })
            // no fee comes for the prefilled amount in this run, so Continue would do nothing: a popular amount is
            // picked, which calculates it
            host.step("click:€ 50.00")
            val before = main.balance
            host.step("click:continueButton")
            if ("dialog" in host.screenKey()) {
                host.step("type:cvv_request_popup_value=123")
                host.step("click:button2")
            }
            host.step("web:confirm")
            assertTrue(host.texts().toString(), "The transaction was successful." in host.texts())
            assertTrue("${main.balance} after $before", main.balance > before)
            assertTrue(st.txns.any { it.id != 501L && it.accountId == 101L && it.amount == 5000L && it.typeName == "TOPUP_3D_CARD" && it.maskedPan!!.endsWith("4444") })
        }
    }

    companion object {
        const val SUPERMARKET = 512L
    }
}
