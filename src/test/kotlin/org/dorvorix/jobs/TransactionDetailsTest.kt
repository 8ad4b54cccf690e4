package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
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
 * J7: a transaction's details opened from the home history (accounts/{typeId}/{id}/accountDetailsItem2), its
 * category changed in the category dropdown (dashBoard/setTranCategory).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN)
class TransactionDetailsTest {

    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    @Test
    fun showsTheDetailsAndSetsTheCategory() {
        AppHost().use { host ->
            host.logIn(LoginTest.PIOTR, "Haslo456")
            assertTrue(host.texts().toString(), host.runUntil(20_000) { "Supermarket" in host.texts() })
            host.step("click:Supermarket")
            assertTrue(host.screenKey().toString(), "DetailsPageFragment" in host.screenKey())
            assertTrue(host.calls.toString(), host.runUntil(10_000) {
                host.calls.any { it.path.endsWith("/$SUPERMARKET/accountDetailsItem2") && it.status == 200 }
            })
            // the dropdown shows the stand-in's category 1
            assertTrue(host.texts().toString(), host.runUntil(10_000) { "Groceries" in host.texts() })
            host.step("click:Groceries")
            host.step("click:Restaurants")
            assertTrue(host.calls.toString(), host.runUntil(10_000) {
                AppHost.Call("POST", "dashBoard/setTranCategory", 200) in host.calls
            })
            assertEquals(2L, host.backend.state().txns.single { it.id == SUPERMARKET }.categoryId)
        }
    }

    companion object {
        const val SUPERMARKET = 512L
    }
}
