/*
 * Logs Anna in for payments and opens the main account's card settings. It checks three limit
 * screens in turn (the account's, the plastic card's and the virtual card's), going back to the
 * settings between them. It ends by checking that each of the three limit requests reached the
 * back end with status 200.
 */
package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The limits of an account and of its plastic and virtual cards, with what is left of them. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class LimitsTest {

    @Test
    fun showsTheAccountAndCardLimits() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toCardSettings("Main account", "Account")
            host.step("click:accountSpendLimits")
            assertTrue(host.texts().toString(), "Daily outgoing" in host.texts() && "Available: € 5,000.00" in host.texts())
            host.step("back")
            host.step("click:Plastic")
            host.step("click:cardLimits")
            assertTrue(host.texts().toString(), "Plastic **** **** **** 1111" in host.texts() && "Daily cash withdrawals" in host.texts())
            assertTrue(host.texts().toString(), "Annual spend left: € 100,000.00" in host.texts())
            val rows = host.front!!.findViewById<android.view.ViewGroup>(org.dorvorix.core.R.id.limitsContainer)
            // There must be at least two rows, and every child of limitsContainer must have been
            // laid out with a nonzero width.
            assertTrue(rows.childCount > 1 && (0 until rows.childCount).all { rows.getChildAt(it).width > 0 }) // each row, the cash limit's too, has room
            host.step("back")
            host.step("click:Virtual")
            host.step("click:virtualCardLimits")
            assertTrue(host.texts().toString(), "Virtual" in host.texts() && "Daily purchases" in host.texts())
            // The paths name account 101 and cards 201 and 202; each is asserted separately, and
            // the message lists every recorded call.
            for (path in listOf("limits/101/getAccountLimits", "limits/101/201/getCardLimitsNew", "limits/101/202/getCardLimitsNew"))
                assertTrue("$path in ${host.calls}", AppHost.Call("GET", path, 200) in host.calls)
        }
    }
}
