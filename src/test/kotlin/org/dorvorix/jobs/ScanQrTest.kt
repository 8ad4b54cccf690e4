package org.dorvorix.jobs

import org.dorvorix.core.activity.scanqr.ScanQrContainerActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.DeviceCamera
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
 * Scan a QR code: home's "Scan QR" (camera permission allowed) > the scanner; the camera's image is not here, so the
 * scanner (on Robolectric's camera shadow: a back camera that shows nothing); the scanner view's listener
 * (QRCodeReaderView.OnQRCodeReadListener) gets the decoded code as the view hands it on.
 * qr/getQrType, then a receiver's code (F2F_RECEIVE) is paid (f2f/payInfo, f2f/doSendMoney2) and a payer's code
 * (F2F_SEND) is received (f2f/doReceiveMoney).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class ScanQrTest {

    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    /** Piotr's open face-to-face code on his euro account, as f2f/sendMoneyRequest2 (SEND) leaves it. */
    private fun State.piotrsCode(id: Long, amount: Long, note: String): String {
        val f = State.F2f().apply {
            this.id = id; qrCode = "F2F" + id.toString().padStart(27, '0'); kind = "SEND"; clientId = 2; accountId = 112
            this.amount = amount; ccyId = 978; this.note = note; destName = "Piotr Nowak"; date = System.currentTimeMillis()
        }
        f2fs += f
        accounts.first { it.id == 112L }.blockedAmount += amount
        return f.qrCode
    }

    /** From home to the scanner, which reads [code]. */
    private fun AppHost.scan(code: String) {
        DeviceCamera.installLegacy(app) // the device's back camera: the scanner view looks for one
        step("menu:action_scan_qr")
        if ("Confirm" in texts()) step("click:Confirm") // the camera rationale; the system's dialog allows
        assertTrue("reached ${screenKey()}", front is ScanQrContainerActivity)
        step("scan:$code")
    }

    @Test
    fun paysAReceiversCodeAndReceivesAPayersCode() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            val main = st.accounts.first { it.id == 101L }
            val piotr = st.accounts.first { it.id == 112L }
            // Piotr shows his seeded code to be paid 15 EUR: Anna pays it
            var before = main.balance to piotr.balance
            val pay = "F2F000000000000000000000000721"
            host.scan(pay)
            assertTrue(host.calls.toString(), AppHost.Call("GET", "f2f/payInfo/$pay", 200) in host.calls)
            host.step("click:continueButton")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "f2f/doSendMoney2", 200) in host.calls)
            val out = st.txns.last { it.accountId == 101L && it.typeName == "FACE_TO_FACE" }
            assertEquals(before.first - 1500 - out.fee, main.balance)
            assertEquals(before.second + 1500, piotr.balance)
            assertEquals("DONE", st.f2fs.first { it.qrCode == pay }.status)
            host.step("click:Done")
            // Piotr shows a code paying 8 EUR: Anna receives it
            before = main.balance to piotr.balance
            val take = st.piotrsCode(990_302, 800, "Change")
            host.scan(take)
            host.step("click:continueButton")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "f2f/doReceiveMoney", 200) in host.calls)
            assertEquals(before.first + 800, main.balance)
            assertEquals(before.second - 800, piotr.balance)
            assertEquals("DONE", st.f2fs.first { it.id == 990_302L }.status)
        }
    }

    @Test
    fun aCodeNotOfTheAppShowsWhatTheCodeShows() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.scan("https://shop.example/item/1")
            assertTrue(host.texts().toString(), "The QR code could not be read." in host.texts())
            assertTrue(host.calls.none { it.path.startsWith("qr/getQrType") })
        }
    }
}
