package org.dorvorix.jobs

import android.widget.EditText
import org.dorvorix.core.activity.requestmoney.RequestF2FContainerActivity
import org.dorvorix.core.activity.sendmoney.SendFaceToFaceActivity
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
import org.dorvorix.stubs.backend.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URL

/**
 * Send face to face (f2f/computeSendMoneyRequest2, sendMoneyRequest2: the QR shown; Piotr's phone receives it
 * through the stand-in's API, whose f2fpay push ends it; another one cancelled: f2f/cancelSendMoney) and request
 * face to face (f2f/computeRecieveMoneyRequest, recieveMoneyRequest: the QR shown; Piotr's phone pays it, whose f2fget
 * push ends it; another one cancelled: f2f/cancelReceiveMoney). Pushes are handed to the app's messaging service as
 * FCM would (AppHost's push step).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class FaceToFaceTest {

    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    /** Piotr's phone: a POST to the stand-in's API in his session; the HTTP status. */
    private fun AppHost.piotrPosts(path: String, json: String): Int {
        synchronized(backend.state()) { backend.state().sessions["piotrs-phone"] = 2L }
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("cliSessionID", "piotrs-phone")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.responseCode
    }

    /** Hands the app the queued push of this type. */
    private fun AppHost.pushOf(type: String) {
        val i = backend.state().pushes.indexOfFirst { it.data["type"] == type }
        assertTrue("no $type push: ${backend.state().pushes.map { it.data }}", i >= 0)
        step("push:$i")
    }

    private data class Sent(val f2f: State.F2f, val main: State.Account, val piotr: State.Account, val before: Pair<Long, Long>)

    /**
     * Anna logs in, sends [amount] face to face (with [note]), and Piotr's phone receives the QR's money (the app gets
     * the f2fpay push). The payment, her main account and Piotr's, and their balances before.
     */
    private fun AppHost.sendFaceToFace(amount: String, note: String? = null): Sent {
        logInForPayments(LoginTest.ANNA, "Secret123")
        val st = backend.state()
        val main = st.accounts.first { it.id == 101L }
        val piotr = st.accounts.first { it.id == 112L }
        val before = main.balance to piotr.balance
        step("menu:action_send_money")
        step("click:Face to face")
        step("type:amount_edit_text=$amount")
        if (note != null) step("type:note=$note")
        step("click:button_continue")
        val f = st.f2fs.last { it.kind == "SEND" && it.clientId == 1L }
        assertEquals(200, piotrPosts("f2f/doReceiveMoney", """{"qrCode":"${f.qrCode}","dstAccountId":112}"""))
        pushOf("f2fpay")
        return Sent(f, main, piotr, before)
    }

    @Test
    fun sendsFaceToFaceAndCancelsAnother() {
        AppHost().use { host ->
            val (f, main, piotr, before) = host.sendFaceToFace("20", note = "Market")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "f2f/sendMoneyRequest2", 200) in host.calls)
            assertTrue("reached ${host.screenKey()}", host.front is SendFaceToFaceActivity)
            assertEquals(2000L, f.amount)
            assertTrue(host.texts().toString(), "Done" in host.texts() && "You paid this amount." in host.texts())
            assertEquals("DONE", f.status)
            assertEquals(before.second + 2000, piotr.balance)
            assertEquals(before.first - 2000 - f.fee, main.balance)
            host.step("click:Done")
            // another one, cancelled while its QR is shown: the reserved money is free again
            host.step("menu:action_send_money")
            host.step("click:Face to face")
            host.step("type:amount_edit_text=5")
            host.step("click:button_continue")
            val g = host.backend.state().f2fs.last { it.kind == "SEND" && it.clientId == 1L }
            assertEquals(g.amount + g.fee, main.blockedAmount)
            host.step("click:cancelView")
            assertTrue(host.calls.toString(), host.calls.any { it.path.startsWith("f2f/cancelSendMoney/") && it.status == 200 })
            assertEquals("CANCELLED", g.status)
            assertEquals(0L, main.blockedAmount)
        }
    }

    @Test
    fun requestsFaceToFace() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            val main = st.accounts.first { it.id == 101L }
            val before = main.balance
            host.step("menu:action_request_money")
            host.step("click:Face to face")
            host.step("type:amount_edit_text=12")
            host.step("type:note=Lunch")
            host.step("click:continueButton")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "f2f/recieveMoneyRequest", 200) in host.calls)
            assertTrue("reached ${host.screenKey()}", host.front is RequestF2FContainerActivity)
            val f = st.f2fs.last { it.kind == "RECEIVE" && it.clientId == 1L }
            assertEquals(1200L, f.amount)
            assertEquals(200, host.piotrPosts("f2f/doSendMoney2", """{"qrCode":"${f.qrCode}","srcAccountId":112}"""))
            host.pushOf("f2fget")
            assertTrue(host.texts().toString(), "Done" in host.texts())
            assertEquals(before + 1200, main.balance)
            host.step("click:Done")
            // another one, cancelled while its QR is shown: the code can no longer be paid
            host.step("menu:action_request_money")
            host.step("click:Face to face")
            host.step("type:amount_edit_text=7")
            host.step("type:note=Taxi")
            host.step("click:continueButton")
            val g = st.f2fs.last { it.kind == "RECEIVE" && it.clientId == 1L }
            assertEquals(700L, g.amount)
            host.step("click:cancelView")
            assertTrue(host.calls.toString(), host.calls.any { it.path.startsWith("f2f/cancelReceiveMoney/") && it.status == 200 })
            assertEquals("CANCELLED", g.status)
            assertTrue("reached ${host.screenKey()}", host.front is MainActivity)
            assertEquals(400, host.piotrPosts("f2f/doSendMoney2", """{"qrCode":"${g.qrCode}","srcAccountId":112}"""))
        }
    }

    /**
     * Continue tapped while the amount field still has focus: the form's submit clears the focus, and the field's end of
     * input computes the request (its fixed side) before it is made. Robolectric's activity reports no focus unless
     * told (ShadowActivity.getCurrentFocus), so the test tells it the focused field, as the device's window reports it.
     */
    @Test
    fun requestsFaceToFaceWithTheAmountFieldFocused() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.step("menu:action_request_money")
            host.step("click:Face to face")
            host.step("type:amount_edit_text=9")
            val field = host.front!!.window.decorView.findFocus() as EditText
            assertEquals("9", field.text.toString())
            shadowOf(host.front!!).setCurrentFocus(field)
            host.step("click:continueButton")
            assertTrue("reached ${host.screenKey()}", host.front is RequestF2FContainerActivity)
            assertEquals(900L, host.backend.state().f2fs.last { it.kind == "RECEIVE" && it.clientId == 1L }.amount)
        }
    }

    /**
     * Reverse. No screen of the first commit calls SendFaceToFaceActivity.reverseF2FPayment, and no answer gives
     * the model its payment id (FaceToFaceModel.setPaymentId has no caller), so after a completed payment the test
     * gives the shown activity's model the stand-in's id and calls its reverse (PUT payments/reversePayment).
     */
    @Test
    fun reversesAFaceToFacePayment() {
        AppHost().use { host ->
            val (f, main, piotr, before) = host.sendFaceToFace("15")
            val shown = host.front as SendFaceToFaceActivity
            shown.model.paymentId = f.id
            shown.reverseF2FPayment()
            host.settle()
            assertTrue(host.calls.toString(), AppHost.Call("PUT", "payments/reversePayment", 200) in host.calls)
            assertEquals("REVERSED", f.status)
            assertEquals(before, main.balance to piotr.balance)
            assertTrue("reached ${host.screenKey()}", host.front !is SendFaceToFaceActivity)
        }
    }
}
