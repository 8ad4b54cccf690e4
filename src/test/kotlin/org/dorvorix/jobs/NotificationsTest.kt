package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.stubs.backend.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** J9: the bell's notifications: a pending wallet transfer's details, accepted; another declined. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN)
class NotificationsTest {

    /** A wallet transfer of [amount] EUR cents from Piotr's euro account waiting for Anna's answer, as the stand-in keeps one. */
    private fun State.pendingTransfer(id: Long, amount: Long, note: String) {
        transfers += State.Transfer().apply {
            this.id = id; kind = "TRANSFER"; fromClientId = 2; toClientId = 1; this.amount = amount; ccyId = 978
            srcAccountId = 112; this.note = note; date = System.currentTimeMillis()
        }
        notifications += State.Notification().apply {
            this.id = id + 1; clientId = 1; typeId = 2; typeName = "DIP_TRANSFER"; tranId = id; fullName = "Piotr Nowak"
            this.amount = amount; ccyId = 978; feeCcyId = 978; finType = "C"; avlActions = "R;A;"; this.note = note
            priority = 2; stateId = 50; date = System.currentTimeMillis(); detailsRef = "N${id + 1}"
        }
    }

    @Test
    fun acceptsATransferFromItsDetailsAndDeclinesAnother() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            val main = st.accounts.first { it.id == 101L }
            val before = main.balance
            st.pendingTransfer(990_001, 4000, "Concert")
            host.step("click:viewAlertCounter")
            assertTrue(host.screenKey().toString(), "NotificationsFragment" in host.screenKey())
            assertTrue(AppHost.Call("GET", "dashBoard/notifyList2", 200) in host.calls)
            assertTrue(host.texts().toString(), "Piotr Nowak" in host.texts())
            // the details of the pending transfer, accepted there
            host.tapText("Piotr Nowak")
            assertTrue(AppHost.Call("POST", "dashBoard/notifyDetails3", 200) in host.calls)
            host.step("click:Accept")
            host.step("click:Confirm")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "payments/acceptPaymentTransfer", 200) in host.calls)
            assertEquals(before + 4000, main.balance)
            assertEquals("DONE", st.transfers.first { it.id == 990_001L }.status)
            assertTrue(st.notifications.first { it.id == 990_002L }.read)
            // another one, the newest on the list, declined there
            st.pendingTransfer(990_011, 1500, "Taxi")
            host.step("back")
            assertTrue(host.screenKey().toString(), "NotificationsFragment" in host.screenKey())
            // the answered transfer offers nothing more: Reject on the new one and the card payment only
            assertEquals(host.texts().toString(), 2, host.texts().count { it == "Reject" })
            host.step("click:Reject")
            host.step("click:Confirm")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "dipTransfer/rejectTransfer", 200) in host.calls)
            assertEquals("CANCELLED", st.transfers.first { it.id == 990_011L }.status)
            assertEquals(-10L, st.notifications.first { it.id == 990_012L }.stateId)
            assertEquals(before + 4000, main.balance)
        }
    }
}
