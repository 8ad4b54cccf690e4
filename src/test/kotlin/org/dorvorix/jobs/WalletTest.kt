package org.dorvorix.jobs

import android.content.pm.PackageManager
import android.view.View
import org.dorvorix.core.R
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * The wallet lists the own accounts and the other banks' cards, offers Google Pay when a card can be added to it
 * (NFC: Robolectric's NfcAdapter shadow with the hardware present; Google Pay: the TapAndPay stand-in, no token yet),
 * opening an account while under the limit and moving funds with more than one account.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WalletTest {

    @After
    fun noNfc() = ShadowNfcAdapter.setNfcHardwareExists(false)

    private fun shown(host: AppHost, id: Int) = host.front!!.findViewById<View>(id).isShown

    @Test
    fun showsOwnAccountsOtherCardsAndGooglePay() {
        AppHost().use { host ->
            ShadowNfcAdapter.setNfcHardwareExists(true)
            shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
            host.logIn(LoginTest.ANNA, "Secret123")
            host.step("menu:action_wallet")
            val state = host.backend.state()
            val anna = state.clientByPhone(LoginTest.ANNA)
            val texts = host.texts()
            for (a in state.accounts.filter { it.clientId == anna.id }) assertTrue("${a.name} in $texts", a.name in texts)
            val other = state.otherAccounts.single { it.clientId == anna.id }
            assertTrue(texts.toString(), other.name in texts && "**** **** **** ${other.pan.takeLast(4)}" in texts)
            assertTrue(AppHost.Call("GET", "accounts/clientAllOtherAccounts", 200) in host.calls)
            for (id in intArrayOf(R.id.googlePay, R.id.buttonAddAccount, R.id.buttonMoveMyFunds)) assertTrue(shown(host, id))
        }
    }

    @Test
    fun hidesWhatTheAccountsDoNotAllow() {
        AppHost().use { host ->
            val state = host.backend.state()
            // one open account (the second closed) and the limit reached; no NFC on the device
            val anna = state.clientByPhone(LoginTest.ANNA)
            state.accounts.filter { it.clientId == anna.id && !it.main }.forEach { it.state = "CLOSED" }
            state.ref.getAsJsonObject("appConfig").getAsJsonObject("wallet").addProperty("creationAccountLimit", 1)
            host.logIn(LoginTest.ANNA, "Secret123")
            host.step("menu:action_wallet")
            assertTrue(host.texts().toString(), "Main account" in host.texts() && "Travel" !in host.texts())
            for (id in intArrayOf(R.id.googlePay, R.id.buttonAddAccount, R.id.buttonMoveMyFunds)) assertFalse(shown(host, id))
            assertEquals(1, host.front!!.findViewById<View>(R.id.dipOwnAccountsView)
                .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvAccountList).adapter!!.itemCount)
        }
    }
}
