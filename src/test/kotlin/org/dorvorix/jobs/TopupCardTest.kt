package org.dorvorix.jobs

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cards.pay.paycardsrecognizer.sdk.Card
import cards.pay.paycardsrecognizer.sdk.ScanCardIntent
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.card.TopupThreeDSecureFragment
import org.dorvorix.core.clean.feature.ui.topup.card.TopupThreeDSecureFragmentArgs
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.stubs.backend.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * J19: top up by a saved card of another bank, or by a new card read by the card scanner (the PayCards stand-in's
 * intent, answered here as the scanner screen would), confirmed on the card issuer's 3-D Secure page.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TopupCardTest {

    @Test
    fun topsUpFromTheSavedCardThroughThreeDSecure() {
        AppHost().use { host ->
            val (main, before) = host.topUp("€ 20.00")
            assertTrue(host.screenKey().toString(), TopupThreeDSecureFragment::class.java.simpleName in host.screenKey())
            host.answerThreeDSecure(confirm = true)
            assertTrue(host.texts().toString(), "The transaction was successful." in host.texts())
            assertTrue("${main.balance} after $before", main.balance > before)
            assertTrue(host.backend.state().txns.any { it.accountId == 101L && it.amount == 2000L && it.typeName == "TOPUP_3D_CARD" })
        }
    }

    @Test
    fun removesTheSavedCard() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            host.step("menu:action_topup")
            host.step("click:My other bank card") // the source card: the list of saved cards
            host.step("click:removeCardButton")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "accounts/301/closeOtherAccount", 200) in host.calls)
            assertTrue(host.backend.state().otherAccounts.none { it.id == 301L })
        }
    }

    @Test
    fun aDeclinedThreeDSecurePageTopsUpNothing() {
        AppHost().use { host ->
            val (main, before) = host.topUp("€ 50.00")
            host.answerThreeDSecure(confirm = false)
            assertTrue(host.texts().toString(), "The top-up from this card failed." in host.texts())
            assertEquals(before, main.balance)
            assertTrue(host.backend.state().txns.none { it.accountId == 101L && it.amount == 5000L && it.typeName == "TOPUP_3D_CARD" })
        }
    }

    @Test
    fun topsUpFromANewCardReadByTheScanner() {
        AppHost().use { host ->
            val (main, before) = host.topUp("€ 20.00", newCard = true)
            host.step("type:name=Anna Kowalska")
            host.step("type:pan=4111111111111112")
            host.step("type:cvv=123")
            host.step("click:continueButton")
            assertTrue(host.texts().toString(), "The card number is not valid." in host.texts().joinToString("\n"))
            host.step("click:Done")
            if (host.texts().any { it.replace(" ", "") == "4111111111111112" }) host.step("click:actionIcon") // clears it
            host.step("click:actionIcon") // the scanner
            if ("Confirm" in host.texts()) host.step("click:Confirm") // the camera's rationale; the system's dialog allows
            val scan = host.external.single { it.action == ScanCardIntent.ACTION_SCAN_CARD }
            shadowOf(host.front!!).receiveResult(scan, Activity.RESULT_OK,
                Intent().putExtra("RESULT_PAYCARDS_CARD", Card("4111111111111111", "12/29")))
            host.settle()
            host.step("click:continueButton")
            assertTrue(host.screenKey().toString(), TopupThreeDSecureFragment::class.java.simpleName in host.screenKey())
            host.answerThreeDSecure(confirm = true)
            assertTrue(host.texts().toString(), "The transaction was successful." in host.texts())
            assertTrue("${main.balance} after $before", main.balance > before)
            val card = host.backend.state().otherAccounts.single { it.pan == "4111111111111111" }
            assertEquals("12/29" to "Anna Kowalska", card.validThru to card.name)
            assertTrue(host.backend.state().txns.any { it.accountId == 101L && it.amount == 2000L && it.maskedPan?.endsWith("1111") == true })
        }
    }

    /**
     * Anna logs in, opens the top-up and taps the [chip] (on the new card's form when [newCard]); on the saved card she
     * goes on to the 3-D Secure page: Continue, the CVV popup answered. Her main account and its balance before.
     */
    private fun AppHost.topUp(chip: String, newCard: Boolean = false): Pair<State.Account, Long> {
        logIn(LoginTest.ANNA, "Secret123")
        val main = backend.state().accounts.single { it.id == 101L }
        val before = main.balance
        step("menu:action_topup")
        if (newCard) step("click:Add a new card")
        step("click:$chip")
        if (!newCard) {
            step("click:continueButton")
            if ("dialog" in screenKey()) {
                step("type:cvv_request_popup_value=123")
                step("click:button2")
            }
        }
        return main to before
    }
}

/**
 * Robolectric's WebView loads nothing, so the test is the browser of the 3-D Secure fragment's WebView: it posts
 * the fragment's PaReq, TermUrl and MD to the ACS URL (the stand-in's 3-D Secure page), answers the page's form,
 * and tells the fragment's WebViewClient the page the redirect ends on, as the WebView does.
 */
internal fun AppHost.answerThreeDSecure(confirm: Boolean) {
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    val fragment = all((front as FragmentActivity).supportFragmentManager).filterIsInstance<TopupThreeDSecureFragment>().single()
    val args = TopupThreeDSecureFragmentArgs.fromBundle(fragment.requireArguments())
    fun post(url: URL, form: String): HttpURLConnection = (url.openConnection() as HttpURLConnection).apply {
        requestMethod = "POST"
        instanceFollowRedirects = false
        doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write(form.toByteArray()) }
    }
    fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
    val acs = URL(args.acsUrl)
    val page = post(acs, "PaReq=${enc(args.paReq)}&TermUrl=${enc(args.termUrl)}&MD=${enc(args.md)}").inputStream.use { String(it.readBytes()) }
    val action = Regex("action='([^']+)'").find(page)!!.groupValues[1]
    val md = Regex("name='MD' value='([^']*)'").find(page)!!.groupValues[1]
    val answer = post(URL(acs, action), "MD=${enc(md)}&answer=${if (confirm) "yes" else "no"}")
    val end = URL(acs, answer.getHeaderField("Location")).toString()
    answer.disconnect()
    val webView = fragment.requireView().findViewById<WebView>(R.id.webView)
    val client = shadowOf(webView).webViewClient
    client.onPageStarted(webView, end, null)
    client.onPageFinished(webView, end)
    settle()
}
