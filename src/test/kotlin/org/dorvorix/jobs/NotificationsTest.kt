package org.dorvorix.jobs

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.dorvorix.core.R
import org.dorvorix.core.activity.account.settings.ActivatePlasticCardActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.DeviceCamera
import org.dorvorix.stubs.backend.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The bell's notifications: a pending wallet transfer's details, accepted; another declined; read marks (the plain
 * ones on sight, one by its answer, all by the broom) and a message's page; a card payment's 3-D Secure confirmation;
 * a transfer answered meanwhile (DIP-00015); a card payment's confirmation declined; transfers in a currency Anna has
 * no account in, accepted with conversion (payments/calculatePayemtWithConv, acceptPayemtWithConv) and into a new
 * account (payments/calculateCreateAndAccept, createAndAcceptTransfer), which needs full due diligence; Anna's
 * invitations to her accounts answered by Piotr (accounts/{id}/acceptSharedAccount, declineSharedAccount); tiles'
 * actions (an info message, a card to activate).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN)
class NotificationsTest {

    /**
     * A wallet transfer of [amount] cents from Piotr's account in [ccy] (euro; zloty: one Anna has no account in, so
     * the stand-in offers [actions] "R;CA;AWC;") waiting for Anna's answer, as the stand-in keeps one.
     */
    private fun State.pendingTransfer(id: Long, amount: Long, note: String, ccy: Long = 978, actions: String = "R;A;") {
        transfers += State.Transfer().apply {
            this.id = id; kind = "TRANSFER"; fromClientId = 2; toClientId = 1; this.amount = amount; ccyId = ccy
            srcAccountId = if (ccy == 978L) 112 else 111; this.note = note; date = System.currentTimeMillis()
        }
        notifications += State.Notification().apply {
            this.id = id + 1; clientId = 1; typeId = 2; typeName = "DIP_TRANSFER"; tranId = id; fullName = "Piotr Nowak"
            this.amount = amount; ccyId = ccy; feeCcyId = ccy; finType = "C"; avlActions = actions; this.note = note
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
            // the failed transfer stays busy on its page; swiped on, the next page is not busy
            host.step("click:button1")
            host.step("swipe:left")
            val pager = host.front!!.findViewById<ViewPager2>(R.id.detailsPager)
            assertEquals(1, pager.currentItem)
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
            assertFalse(page.findViewById<View>(R.id.buttonsProgressContainer).isVisible)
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

    @Test
    fun acceptsTransfersInAnotherCurrencyWithConversionAndIntoANewAccount() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            val main = st.accounts.first { it.id == 101L }
            val before = main.balance
            st.pendingTransfer(990_031, 4000, "Books", ccy = 985, actions = "R;CA;AWC;")
            host.step("click:viewAlertCounter")
            // Accept offers the two ways for a currency without an account
            host.step("click:Accept")
            assertTrue(host.texts().toString(), "Accept with conversion" in host.texts())
            host.step("click:Accept with conversion")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "payments/calculatePayemtWithConv", 200) in host.calls)
            // the popup shows what the account gets, in the account's currency
            val shown = { id: Int -> host.front!!.findViewById<TextView>(id).text.toString() }
            assertEquals(shown(R.id.main_account_value_source), shown(R.id.main_account_value))
            // meanwhile another one arrives (the list is loaded again once this one is accepted)
            st.pendingTransfer(990_041, 1500, "Tickets", ccy = 985, actions = "R;CA;AWC;")
            host.step("click:Confirm")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "payments/acceptPayemtWithConv", 200) in host.calls)
            assertEquals("DONE", st.transfers.first { it.id == 990_031L }.status)
            assertTrue("${main.balance}", main.balance > before)
            assertTrue(st.accounts.none { it.clientId == 1L && it.currencyId == 985L })
            // the other one, into a new zloty account
            assertTrue(host.texts().toString(), host.runUntil(10_000) { "Accept" in host.texts() })
            host.step("click:Accept")
            host.step("click:" + host.texts().first { it.startsWith("Create") })
            assertTrue(host.calls.toString(), AppHost.Call("POST", "payments/calculateCreateAndAccept", 200) in host.calls)
            host.step("click:Confirm")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "payments/createAndAcceptTransfer", 200) in host.calls)
            assertEquals("DONE", st.transfers.first { it.id == 990_041L }.status)
            val zloty = st.accounts.single { it.clientId == 1L && it.currencyId == 985L }
            assertTrue(st.txns.any { it.accountId == zloty.id && it.typeName == "DIP_TRANSFER" && it.amount == 1500L })
        }
    }

    /** The transfer was answered meanwhile, so its conversion can't be calculated: the row is not left busy. */
    @Test
    fun aConversionThatCannotBeCalculatedLeavesTheRowFree() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            st.pendingTransfer(990_071, 4000, "Books", ccy = 985, actions = "R;CA;AWC;")
            host.step("click:viewAlertCounter")
            host.step("click:Accept")
            st.transfers.first { it.id == 990_071L }.status = "CANCELLED"
            host.step("click:Accept with conversion")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "payments/calculatePayemtWithConv", 400) in host.calls)
            val rows = host.front!!.findViewById<RecyclerView>(R.id.notificationsRecycler).children
            assertTrue(rows.none { it.findViewById<View>(R.id.progressContainer)?.isVisible == true })
        }
    }

    @Test
    fun aClientWithoutFullDueDiligenceIsToldToScanDocumentsFirst() {
        AppHost().use { host ->
            val st = host.backend.state()
            // Anna's transfer in pounds, a currency Piotr (simplified due diligence) has no account in
            st.transfers += State.Transfer().apply {
                id = 990_051; kind = "TRANSFER"; fromClientId = 1; toClientId = 2; amount = 900; ccyId = 826; srcAccountId = 101
                note = "Souvenir"; date = System.currentTimeMillis()
            }
            st.notifications += State.Notification().apply {
                id = 990_052; clientId = 2; typeId = 2; typeName = "DIP_TRANSFER"; tranId = 990_051; fullName = "Anna Murphy"
                amount = 900; ccyId = 826; feeCcyId = 826; finType = "C"; avlActions = "R;CA;AWC;"; note = "Souvenir"
                priority = 2; stateId = 50; date = System.currentTimeMillis(); detailsRef = "N990052"
            }
            host.logIn(LoginTest.PIOTR, "Haslo456")
            host.step("click:viewAlertCounter")
            host.step("click:Accept")
            host.step("click:" + host.texts().first { it.startsWith("Create") })
            assertTrue(host.texts().toString(), "Scan your documents before creating a new account." in host.texts())
            assertTrue(host.calls.toString(), host.calls.none { it.path.startsWith("payments/calculateCreateAndAccept") })
            assertEquals("PENDING", st.transfers.first { it.id == 990_051L }.status)
        }
    }

    @Test
    fun answersInvitationsToSharedAccounts() {
        AppHost().use { host ->
            val st = host.backend.state()
            // Anna invites Piotr to both her accounts, as the stand-in records an invitation
            for ((i, account) in st.accounts.filter { it.clientId == 1L }.withIndex()) {
                account.shares.add(State.Share().apply { clientId = 2; phone = LoginTest.PIOTR; palName = "Piotr Nowak" })
                st.notifications += State.Notification().apply {
                    id = 990_301L + i; clientId = 2; typeId = 20; typeName = "ACCOUNT_SHARING"; tranId = account.id; accountId = account.id
                    fullName = "Anna Murphy"; ccyId = account.currencyId; feeCcyId = account.currencyId; finType = "NONE"
                    avlActions = "A;D;"; note = "Shared ${account.name}"; priority = 2; stateId = 50; date = System.currentTimeMillis() - i
                    detailsRef = "N${id}"
                }
            }
            host.logIn(LoginTest.PIOTR, "Haslo456")
            host.step("click:viewAlertCounter")
            host.step("click:Accept")
            assertTrue(host.calls.toString(), host.calls.any { it.path.endsWith("/acceptSharedAccount") && it.status == 200 })
            host.step("click:Reject")
            assertTrue(host.calls.toString(), host.calls.any { it.path.endsWith("/declineSharedAccount") && it.status == 200 })
            val shares = st.accounts.filter { it.clientId == 1L }.map { it.shares.single() }
            assertEquals(1, shares.count { it.accepted })
            assertEquals(1, shares.count { it.cancelled })
            assertTrue(host.texts().toString(), "Accept" !in host.texts() && "Reject" !in host.texts())
        }
    }

    @Test
    fun tilesRunTheirActions() {
        AppHost().use { host ->
            val st = host.backend.state()
            st.tiles += State.Tile().apply {
                id = 990_401; clientId = 2; reqTypeId = 407; priority = 2; shortName = "Photo ID check"
                message = "We are checking your photo ID."
            }
            st.tiles += State.Tile().apply {
                id = 990_402; clientId = 2; reqTypeId = 900; priority = 1; shortName = "Your card has arrived"
                message = "Scan the QR code on its letter to activate it."
            }
            host.logIn(LoginTest.PIOTR, "Haslo456")
            host.step("click:viewAlertCounter")
            // an information tile shows its message
            host.step("click:Photo ID check")
            assertTrue(host.texts().toString(), "We are checking your photo ID." in host.texts())
            assertTrue(host.calls.toString(), AppHost.Call("POST", "tile/990401/markAsRead", 200) in host.calls)
            assertTrue(st.tiles.first { it.id == 990_401L }.read)
            host.step("click:Done")
            // the arrived card's tile opens its activation (the device's back camera for its QR scanner)
            DeviceCamera.installLegacy(host.app)
            host.step("click:Your card has arrived")
            if ("Confirm" in host.texts()) host.step("click:Confirm") // the camera's rationale; the system's dialog allows
            assertTrue(host.screenKey().toString() + host.texts(), host.runUntil(10_000) { host.front is ActivatePlasticCardActivity })
            assertTrue(st.tiles.first { it.id == 990_402L }.read)
        }
    }

    /** The tile asking to accept new terms (type 620) offers them, not "Not available yet.". */
    @Test
    fun theNewTermsTileOffersTheTerms() {
        AppHost().use { host ->
            host.backend.state().tiles += State.Tile().apply {
                id = 990_403; clientId = 2; reqTypeId = 620; priority = 1; shortName = "New terms"
                message = "Please accept our new terms and conditions."
            }
            host.logIn(LoginTest.PIOTR, "Haslo456")
            host.step("click:viewAlertCounter")
            host.step("click:New terms")
            assertTrue(host.texts().toString(), "Please accept our new terms and conditions." in host.texts())
            assertTrue(host.texts().toString(), "Send the terms and conditions again" in host.texts())
            assertTrue(host.texts().toString(), "Not available yet." !in host.texts())
        }
    }
}
