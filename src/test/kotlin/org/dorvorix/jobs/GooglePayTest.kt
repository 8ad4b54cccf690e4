package org.dorvorix.jobs

import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowCardEmulation
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * Google Pay on a device with NFC (Robolectric's NfcAdapter and CardEmulation shadows, Google Pay the default
 * payment service) and the TapAndPay stand-in: Anna's plastic Visa card (its account's only card) added from the settings
 * (P androidPay/visaTokenization, pushTokenize), listed in the Google Pay settings, made the default card there
 * (requestSelectToken) and removed (requestDeleteToken).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class GooglePayTest {

    @After
    fun noNfc() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        ShadowCardEmulation.reset()
    }

    @Test
    fun addsACardMakesItTheDefaultAndRemovesIt() {
        AppHost().use { host ->
            host.nfc()
            host.card(202).cancelled = true // the main account with its plastic card only (Google Pay's status of each card)
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toCardSettings("Main account", "Account")
            host.step("click:addToGooglePay")
            host.step("click:continueButton")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "androidPay/visaTokenization", 200) in host.calls)
            assertTrue(host.texts().toString(), "The card was added to Google Pay." in host.texts())
            val token = host.card(201).tokenRefId!!
            assertTrue(host.gPay(token)?.isSelected == false)
            host.step("click:button1")
            host.step("click:googlePaySettings")
            assertTrue(host.texts().toString(), "Plastic card" in host.texts() && "Virtual card" !in host.texts())
            host.step("click:defaultForGPayCheckBox")
            assertTrue(host.texts().toString(), "Set as default for Google Pay" in host.texts())
            assertTrue(host.gPay(token)!!.isSelected)
            host.step("click:button1")
            host.step("click:googlePaySettings")
            host.step("click:removeButton")
            assertTrue(host.texts().toString(), "The card was removed from Google Pay." in host.texts())
            assertTrue(host.gPay(token) == null)
            host.step("click:button1")
            assertFalse(host.texts().toString(), "Google Pay settings" in host.texts())
            assertTrue(host.front!!.findViewById<android.view.View>(org.dorvorix.core.R.id.addToGooglePay).isShown)
        }
    }

    /** The stand-in wallet's status of the token (null: it holds none). */
    private fun AppHost.gPay(token: String) = TapAndPayClient.getClient(app)
        .getTokenStatus(TapAndPay.TOKEN_PROVIDER_MASTERCARD, token).let { if (it.isSuccessful) it.result else null }
}
