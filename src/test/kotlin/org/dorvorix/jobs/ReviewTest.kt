package org.dorvorix.jobs

import android.content.Context
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.stubs.backend.State
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * After a user action (a wallet transfer accepted), home asks for a review (ClientEngagingDialog, the back end's
 * engaging config: 7 days after install, 30 days between asks) and hands the answer to Play Core's review manager as
 * served (the device has no Play Store service); asked once, home does not ask again within the 30 days.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN)
class ReviewTest {

    /** The device has no fingerprint enrolled, so logging in offers no biometric log-in. */
    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    /** A wallet transfer from Piotr waiting for Anna's answer, with its notification. */
    private fun State.pendingTransfer(id: Long, amount: Long) {
        transfers += State.Transfer().apply {
            this.id = id; kind = "TRANSFER"; fromClientId = 2; toClientId = 1; this.amount = amount; ccyId = 978
            srcAccountId = 112; date = System.currentTimeMillis()
        }
        notifications += State.Notification().apply {
            this.id = id + 1; clientId = 1; typeId = 2; typeName = "DIP_TRANSFER"; tranId = id; fullName = "Piotr Nowak"
            this.amount = amount; ccyId = 978; feeCcyId = 978; finType = "C"; avlActions = "R;A;"
            priority = 2; stateId = 50; date = System.currentTimeMillis(); detailsRef = "N${id + 1}"
        }
    }

    /** Accepts the transfer from its details on the bell's list, then goes back home. */
    private fun AppHost.acceptAndGoHome() {
        step("click:viewAlertCounter")
        tapText("Piotr Nowak")
        step("click:Accept")
        step("click:Confirm")
        step("back")
        step("back")
    }

    @Test
    fun asksForAReviewAfterAnAcceptedTransferOnce() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            // the app was installed eight days ago
            shadowOf(host.app.packageManager).getInternalMutablePackageInfo(host.app.packageName).firstInstallTime =
                System.currentTimeMillis() - 8 * 24 * 3600_000L
            val prefs = host.app.getSharedPreferences("org.dorvorix.cache_basic_clientEngaging", Context.MODE_PRIVATE)
            assertFalse(prefs.contains("engagingTime"))
            val st = host.backend.state()
            st.pendingTransfer(990_301, 1200)
            host.acceptAndGoHome()
            assertTrue(host.calls.toString(), AppHost.Call("POST", "payments/acceptPaymentTransfer", 200) in host.calls)
            assertTrue(host.screenKey().toString(), "ClientEngagingDialog" in host.screenKey())
            assertTrue(host.texts().toString(), "Love it" in host.texts() && "Not really" in host.texts())
            assertTrue(prefs.getLong("engagingTime", 0) > 0)
            host.step("click:Love it")
            assertFalse(host.screenKey().toString(), "ClientEngagingDialog" in host.screenKey())
            // home again, the action still counted: asked within the last 30 days, so no second ask
            host.step("click:viewAlertCounter")
            host.step("back")
            assertTrue(host.screenKey().toString(), "HomeFragment" in host.screenKey())
            assertFalse(host.screenKey().toString(), "ClientEngagingDialog" in host.screenKey())
        }
    }
}
