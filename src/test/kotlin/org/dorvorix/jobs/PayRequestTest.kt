/*
 * Pays a money request to the ANNA client from the bell's notification list and checks the calls
 * made, the screens passed and the balances moved. pendingRequest writes a REQUEST transfer and
 * its notification straight into the back end's state after log-in, so the app only finds them
 * when the bell's list loads. The first test follows Accept through the requested transfer's form
 * and the confirmation screen. The second cancels the request between opening its details and
 * tapping Accept.
 */
package org.dorvorix.jobs

import org.dorvorix.core.activity.sendmoney.SendDipTransferContainerActivity
import org.dorvorix.core.activity.sendmoney.SendRequestedDipTransferContainerActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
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
 * Pay a money request from its notification: the bell's list > the request's details > Accept:
 * dipTransfer/tranInfo, the requested transfer's form (amount, note and payee from the request), the confirmation
 * screen, dipTransfer/createDiPTransfer2 with the request's id.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class PayRequestTest {

    /**
     * Runs before each test, so the password log-in in logInForPayments meets no biometric prompt.
     */
    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    /** Piotr's open request to Anna for [amount] EUR cents with its notification, as dipTransfer/createRequest leaves them. */
    private fun State.pendingRequest(id: Long, amount: Long, note: String) {
        // The notification points to the transfer through tranId = id and takes id + 1 for itself;
        // for example, id 990_101 gives notification 990_102 with detailsRef N990102.
        transfers += State.Transfer().apply {
            this.id = id; kind = "REQUEST"; fromClientId = 1; toClientId = 2; this.amount = amount; ccyId = 978
            this.note = note; date = System.currentTimeMillis()
        }
        notifications += State.Notification().apply {
            this.id = id + 1; clientId = 1; typeId = 2; typeName = "DIP_TRANSFER"; tranId = id; fullName = "Piotr Nowak"
            this.amount = amount; ccyId = 978; feeCcyId = 978; finType = "D"; avlActions = "R;AR;"; this.note = note
            priority = 2; stateId = 50; date = System.currentTimeMillis(); detailsRef = "N${id + 1}"
        }
    }

    @Test
    fun paysAMoneyRequestFromItsNotification() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            val main = st.accounts.first { it.id == 101L }
            val piotr = st.accounts.first { it.id == 112L }
            // main and piotr are the state's own account objects and change in place, so their
            // balances are copied as a pair before paying.
            val before = main.balance to piotr.balance
            // Added after log-in, so the request reaches the app only through the bell's list.
            st.pendingRequest(990_101, 1800, "Dinner")
            host.step("click:viewAlertCounter")
            host.tapText("Piotr Nowak")
            host.step("click:Accept")
            // Accept first asks the back end for the request's details by its id, which is why
            // 990101 appears in the path.
            assertTrue(host.calls.toString(), AppHost.Call("GET", "dipTransfer/tranInfo/990101", 200) in host.calls)
            if ("Confirm" in host.texts()) host.step("click:Confirm") // the contacts rationale; the system's dialog allows
            assertTrue("reached ${host.screenKey()}", host.front is SendRequestedDipTransferContainerActivity)
            assertTrue(host.texts().toString(), "Dinner" in host.texts())
            host.step("click:continueButton")
            assertTrue("reached ${host.screenKey()} ${host.texts()}", host.front is SendDipTransferContainerActivity)
            host.step("click:button_confirm")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "dipTransfer/createDiPTransfer2", 200) in host.calls)
            // The request itself turns DONE, and a separate TRANSFER carries the money; the last
            // TRANSFER is taken as the payment just made.
            assertEquals("DONE", st.transfers.first { it.id == 990_101L }.status)
            val paid = st.transfers.last { it.kind == "TRANSFER" }
            assertEquals(1800L, paid.amount)
            // The payer pays the amount plus the transfer's fee, and the payee gets the amount
            // only. With a fee of 50, for example, 1800 + 50 = 1850 leave account 101, while
            // account 112 gains 1800.
            assertEquals(before.first - 1800 - paid.fee, main.balance)
            assertEquals(before.second + 1800, piotr.balance)
        }
    }

    @Test
    fun aRequestAnsweredMeanwhileShowsTheBackEndsMessage() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            st.pendingRequest(990_201, 900, "Taxi")
            host.step("click:viewAlertCounter")
            host.tapText("Piotr Nowak")
            // Cancelled after the details opened but before Accept, so the list still showed the
            // request as open and only the tranInfo lookup sees the change.
            st.transfers.first { it.id == 990_201L }.status = "CANCELLED" // Piotr withdrew it meanwhile
            host.step("click:Accept")
            // The lookup fails with 400; the app shows the back end's message and does not open
            // the requested transfer's form.
            assertTrue(host.calls.toString(), AppHost.Call("GET", "dipTransfer/tranInfo/990201", 400) in host.calls)
            assertTrue(host.texts().toString(), "This request is no longer open." in host.texts())
            assertTrue(host.front !is SendRequestedDipTransferContainerActivity)
        }
    }
}
