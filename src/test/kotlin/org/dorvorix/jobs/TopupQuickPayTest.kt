package org.dorvorix.jobs

import org.dorvorix.core.clean.feature.ui.topup.quickpay.QuickPayFragment
import org.dorvorix.core.clean.feature.ui.topup.quickpay.QuickPayTopupFragment
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * J20: top up the PLN account by Quick Pay (ecard/getQuickPayPaymentTypes, topUp/calculateTopUpQuickPay,
 * topUp/doTopUpQuickPay): an amount under the minimum is refused.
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
        step("type:main_currency_selector=$amount")
        step("type:note=phone bill")
        assertTrue(calls.toString(), calls.any { it.path == "topUp/calculateTopUpQuickPay" && it.status == 200 })
        step("click:First Bank")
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

    companion object {
        const val PLN_MAIN = 111L
    }
}
