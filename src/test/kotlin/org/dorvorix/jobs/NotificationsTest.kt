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

/**
 * J9: the bell's notifications: a pending wallet transfer's details, accepted; another declined; read marks (the plain
 * ones on sight, one by its answer, all by the broom) and a message's page; a card payment's 3-D Secure confirmation;
 * a transfer answered meanwhile (DIP-00015); a card payment's confirmation declined.
 */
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

    @Test
    fun marksReadShowsAMessageAndConfirmsACardPayment() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            val main = st.accounts.first { it.id == 101L }
            val before = main.balance
            st.notifications += State.Notification().apply {
                id = 990_101; clientId = 1; typeId = 40; typeName = "Your new card"; fullName = "Your card is on its way."
                ccyId = 978; feeCcyId = 978; avlActions = ""; priority = 1; stateId = 100; date = System.currentTimeMillis(); detailsRef = "N990101"
            }
            host.step("click:viewAlertCounter")
            // the message offers nothing to do: marked read once seen
            assertTrue(host.calls.toString(), AppHost.Call("POST", "dashBoard/markNotificationListAsRead", 200) in host.calls)
            assertTrue(st.notifications.first { it.id == 990_101L }.read)
            host.tapText("Your card is on its way.")
            assertTrue(host.screenKey().toString(), "MessagePageFragment" in host.screenKey())
            assertTrue(host.texts().toString(), "Your new card" in host.texts())
            host.step("click:doneButton")
            assertTrue(host.screenKey().toString(), "NotificationsFragment" in host.screenKey())
            // the web store's card payment, confirmed on the list: read, then paid
            host.step("click:Accept")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "dashBoard/markNotificationAsRead", 200) in host.calls)
            assertTrue(host.calls.toString(), AppHost.Call("POST", "tds/505/tranAccept", 200) in host.calls)
            assertEquals(100L, st.txns.first { it.id == 505L }.stateId)
            assertEquals(before - 4999, main.balance)
            assertTrue(st.notifications.first { it.id == 601L }.read)
            // the e-PIN tile still unread: the broom marks all
            assertTrue(!st.tiles.first { it.id == 701L }.read)
            host.step("menu:action_mark_all_as_read")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "dashBoard/markAllAsRead", 200) in host.calls)
            assertTrue(st.tiles.first { it.id == 701L }.read)
        }
    }

    @Test
    fun aTransferAnsweredMeanwhileShowsTheBackEndsMessage() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            val main = st.accounts.first { it.id == 101L }
            val before = main.balance
            st.pendingTransfer(990_021, 700, "Lunch")
            host.step("click:viewAlertCounter")
            host.tapText("Piotr Nowak")
            // Piotr's transfer is settled elsewhere before Anna accepts it here
            st.transfers.first { it.id == 990_021L }.status = "CANCELLED"
            host.step("click:Accept")
            host.step("click:Confirm")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "payments/acceptPaymentTransfer", 400) in host.calls)
            assertTrue(host.texts().toString(), "The transfer has already been answered." in host.texts())
            assertEquals(before, main.balance)
        }
    }

    @Test
    fun declinesACardPaymentOnTheList() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            val main = st.accounts.first { it.id == 101L }
            val before = main.balance
            host.step("click:viewAlertCounter")
            // the web store's card payment (3-D Secure) is the only one to answer: declined
            host.step("click:Reject")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "tds/505/tranDecline", 200) in host.calls)
            assertEquals(-10L, st.txns.first { it.id == 505L }.stateId)
            assertEquals(before, main.balance)
            assertTrue(host.texts().toString(), "Reject" !in host.texts())
        }
    }
}
