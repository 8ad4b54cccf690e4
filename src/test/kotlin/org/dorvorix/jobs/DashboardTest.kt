package org.dorvorix.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.dorvorix.core.R
import org.dorvorix.core.activity.dashboard.DashboardActivity
import org.dorvorix.core.activity.dashboard.DashboardChartsActivity
import org.dorvorix.core.activity.dashboard.DashboardSettingsActivity
import org.dorvorix.core.clean.feature.ui.dashboard.details.DetailsContainerActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.stubs.backend.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/** The spending dashboard from the drawer: charts, list, a transaction's details, the settings screen. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DashboardTest {

    /** The device has no fingerprint enrolled, so logging in offers no biometric log-in. */
    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    @Test
    fun showsChartsListDetailsAndSettings() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            host.step("menu:mi_dashboard")
            assertTrue("reached ${host.screenKey()}", host.front is DashboardChartsActivity)
            // Anna's done spending of the last months in euro: 23.50 + 120.00 + 200.00
            assertTrue(host.texts().toString(), "€ 343.50" in host.texts())
            for (path in listOf("dashBoard/dashboardAccList", "dashBoard/chartsList"))
                assertTrue("$path in ${host.calls}", host.calls.any { it.path == path && it.status == 200 })

            host.step("click:switchToListButton")
            assertTrue("reached ${host.screenKey()}", host.front is DashboardActivity)
            assertEquals(5, list(host).adapter!!.itemCount)

            // the newest first: the ATM withdrawal of 200.00
            host.step("click:200.00")
            assertTrue("reached ${host.screenKey()}", host.front is DetailsContainerActivity)
            assertTrue(host.texts().toString(), "ATM Dublin" in host.texts())
            assertTrue(host.calls.toString(), host.calls.any { it.path.startsWith("dashBoard/") && it.path.endsWith("/504/detailsItem2") })
            host.step("back")

            host.step("menu:action_settings")
            assertTrue("reached ${host.screenKey()}", host.front is DashboardSettingsActivity)
            assertEquals("Dashboard", host.front!!.title.toString())
            // Anna's accounts are open
            assertTrue(host.texts().toString(), "Main account" in host.texts())
            assertTrue(host.texts().toString(), host.texts().none { "Closed account" in it })
            host.step("click:period_chooser") // a tap on the bar's middle: the middle of its five periods
            assertTrue(host.texts().toString(), "Last 6 months" in host.texts())
        }
    }

    /** Anna spends 10.00 more meanwhile: the charts reloaded after the settings show the new total above the chart. */
    @Test
    fun theTotalFollowsTheReloadedCharts() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            host.step("menu:mi_dashboard")
            if (host.front is DashboardActivity) host.step("click:dashboard_chart_button") // the list, as the case before left it
            assertEquals("€ 343.50", total(host))
            host.backend.state().txns += State.Txn().apply {
                id = 990_507; clientId = 1; accountId = 101; typeId = 4; typeName = "CARD_TRAN"; finType = "D"; amount = 1000
                ccyId = 978; feeCcyId = 978; fullName = "Bakery"; channelId = 1; categoryId = 2; date = System.currentTimeMillis() - 3_600_000
            }
            host.step("menu:action_settings")
            host.step("click:dashboard_details_button") // confirmed as it was: the charts reload when they come back
            assertTrue("reached ${host.screenKey()}", host.front is DashboardChartsActivity)
            assertEquals("€ 353.50", total(host))
        }
    }

    private fun list(host: AppHost) = host.front!!.findViewById<RecyclerView>(R.id.transactions)

    /** The total above a spending pie chart. */
    private fun total(host: AppHost) = host.front!!.findViewById<TextView>(R.id.above_chart_text).text.toString()
}
