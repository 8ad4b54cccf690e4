package org.dorvorix.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.quickpay.QuickPayFragment
import org.dorvorix.core.clean.feature.ui.topup.quickpay.QuickPayTopupFragment
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * Top up the PLN account by Quick Pay (ecard/getQuickPayPaymentTypes, topUp/calculateTopUpQuickPay,
 * topUp/doTopUpQuickPay), paid on the stand-in's Quick Pay page; an amount under the minimum is refused.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TopupQuickPayTest {

    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    private fun AppHost.toQuickPay(amount: String) {
        logIn(LoginTest.PIOTR, "Haslo456")
        step("menu:action_topup")
        step("click:Quick Pay top-up")
        assertTrue(screenKey().toString(), QuickPayFragment::class.java.simpleName in screenKey())
        typeAmount(amount)
        step("type:note=phone bill")
        assertTrue(calls.toString(), calls.any { it.path == "topUp/calculateTopUpQuickPay" && it.status == 200 })
        step("click:First Bank")
    }

    @Test
    fun topsUpThePlnAccountByQuickPay() {
        AppHost().use { host ->
            val main = host.backend.state().accounts.single { it.id == PLN_MAIN }
            val before = main.balance
            host.toQuickPay("50")
            assertTrue("${host.screenKey()} ${host.texts()}", QuickPayTopupFragment::class.java.simpleName in host.screenKey())
            host.step("web:pay") // the Quick Pay page's Pay (AppHost plays the browser)
            assertTrue(host.calls.toString(), host.calls.any { it.path == "topUp/doTopUpQuickPay" && it.status == 200 })
            assertTrue(host.texts().toString(), "The transaction was successful." in host.texts())
            assertEquals(before + 5000 - 100, main.balance)
            assertTrue(host.backend.state().txns.any { it.accountId == PLN_MAIN && it.amount == 5000L && it.typeId == 7L })
        }
    }

    @Test
    fun refusesAnAmountUnderTheMinimum() {
        AppHost().use { host ->
            val main = host.backend.state().accounts.single { it.id == PLN_MAIN }
            val before = main.balance
            host.toQuickPay("5")
            assertTrue(host.texts().toString(), "The amount is below the minimum top-up." in host.texts())
            assertTrue(host.screenKey().toString(), QuickPayTopupFragment::class.java.simpleName !in host.screenKey())
            assertEquals(before, main.balance)
        }
    }

    /**
     * Types [amount] into the shown amount field a key at a time, the screen catching up after each key as it does for
     * a person: the fragment parses each text off the main thread and writes the parsed amount back into the field, so
     * keys typed all at once let an earlier text's parse land last and put its amount back ("5" for "50").
     */
    private fun AppHost.typeAmount(amount: String) {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) } ?: emptySequence())
        val page = all((front as FragmentActivity).supportFragmentManager).filterIsInstance<QuickPayFragment>().single()
        val field = views(page.requireView().findViewById<View>(R.id.main_currency_selector)).filterIsInstance<EditText>().first()
        field.requestFocus()
        field.text.clear()
        settle(1000)
        for (c in amount) {
            field.text.append(c)
            settle(1000)
        }
    }

    companion object {
        const val PLN_MAIN = 111L
    }
}
