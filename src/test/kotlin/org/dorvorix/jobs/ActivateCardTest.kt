package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.DeviceCamera
import org.dorvorix.run.Fingerprint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Activating Piotr's inactive plastic card (211) with the code of its card letter and a new PIN. No camera image
 * here: the code is handed to the scanner screen as its QRCodeReaderView hands a decoded code (the step scan:TEXT).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class ActivateCardTest {

    @Test
    fun activatesThePlasticCardWithItsQrCodeAndANewPin() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.PIOTR, "Haslo456")
            host.toCardSettings("Main account", "Plastic")
            host.toScanner()
            host.step("scan:$CODE")
            host.step("type:edit_pin=4821")
            host.step("type:edit_reenter_pin=4821")
            host.step("click:Confirm")
            assertTrue(host.texts().toString(), "Your plastic card is now active." in host.texts())
            assertEquals("ACTIVE", host.card(211).state)
            assertEquals("4821", host.card(211).pin)
        }
    }

    @Test
    fun anUnreadableCodeEndsTheFlowAndAnotherClientsCodeIsRefused() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.PIOTR, "Haslo456")
            host.toCardSettings("Main account", "Plastic")
            host.toScanner()
            host.step("scan:ACT7730019944") // not the 30 letters and digits a card letter's code has
            assertTrue(host.texts().toString(), "The QR code could not be read." in host.texts())
            host.step("click:button1")
            host.toScanner()
            host.step("scan:" + "ACT0000000000000000000000000000".take(30))
            host.step("type:edit_pin=4821")
            host.step("type:edit_reenter_pin=4821")
            host.step("click:Confirm")
            assertTrue(host.texts().toString(), host.texts().any { "not valid for your cards" in it })
            assertTrue(host.calls.toString(), host.calls.any { it.path == "accounts/activatePlasticCardByCode" && it.status >= 400 })
            assertEquals("INACTIVE", host.card(211).state)
        }
    }

    /** Opens the scanner from the card settings; the app's camera request is allowed (its alert, then the system's). */
    private fun AppHost.toScanner() {
        DeviceCamera.installLegacy(app) // the device's back camera: the scanner view looks for the feature and a camera
        step("click:Activate plastic card")
        if ("dialog" in screenKey()) step("click:Confirm") // the camera alert: the app says why, then the system asks
    }

    private companion object {
        const val CODE = "ACT7730019944K211PIOTRPLASTIC1"
    }
}
