package org.dorvorix.jobs

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.either.Either
import org.dorvorix.run.AppHost
import org.dorvorix.stubs.backend.State
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers
import org.koin.java.KoinJavaComponent

/**
 * Pushes handed to PushListenerService as FCM would (a data message with its "type", AppHost's push step) while
 * Anna is logged in: what each refreshes (accounts, notifications, profile) and the system notification it posts
 * (Robolectric's NotificationManager shadow). Then, with Piotr logged in, the documents' and supervision's pushes;
 * and with Anna as the supervised child, the pushes that refresh her home's accounts or her notifications by a path of
 * their own (supervisionok, cancelsharedaccount, a notification's DetailsRef, a type the app doesn't know).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN)
class PushTest {

    /** The device has no fingerprint enrolled, so logging in offers no biometric log-in. */
    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    /** Queues a push for this device with these data fields, as the back end does. */
    private fun AppHost.queue(vararg data: Pair<String, String>) {
        synchronized(backend.state()) {
            backend.state().pushes += State.Push().apply { to = AppHost.FCM_TOKEN; this.data = mapOf(*data); time = System.currentTimeMillis() }
        }
    }

    /** The texts of the system notifications posted so far. */
    private fun AppHost.posted(): List<String> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    @Test
    fun aTransferPushNotifiesAndRefreshesTheBalance() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            assertTrue(host.texts().toString(), "€ 1,250.00" in host.texts())
            // Piotr's transfer lands on Anna's main account at the back end, which pushes it
            host.backend.state().accounts.first { it.id == 101L }.balance += 2500
            host.queue("type" to "trnconfirm", "alert" to "Piotr Nowak sent you € 25.00.", "mainPhone" to LoginTest.ANNA)
            host.step("push")
            assertTrue(host.posted().toString(), "Piotr Nowak sent you € 25.00." in host.posted())
            // the accounts' cache is stale now: home, shown again, asks the back end
            host.step("click:viewAlertCounter")
            host.step("back")
            assertTrue(host.texts().toString(), "€ 1,275.00" in host.texts())
            // a confirmation for another phone is not this user's: nothing posted
            host.queue("type" to "trnconfirm", "alert" to "For someone else.", "mainPhone" to LoginTest.PIOTR)
            host.step("push")
            assertTrue(host.posted().toString(), "For someone else." !in host.posted())
        }
    }

    @Test
    fun messageAndProfilePushesRefreshTheListAndTheProfile() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            host.step("click:viewAlertCounter")
            host.step("back")
            val lists = host.calls.count { it.path == "dashBoard/notifyList2" }
            // a new notification at the back end, with its custom message push
            host.backend.state().notifications += State.Notification().apply {
                id = 990_201; clientId = 1; typeId = 40; typeName = "Your new card"; fullName = "Your card is on its way."
                ccyId = 978; feeCcyId = 978; avlActions = ""; priority = 1; stateId = 100; date = System.currentTimeMillis(); detailsRef = "N990201"
            }
            host.queue("type" to "custommsg", "alert" to "Your card is on its way.")
            host.step("push")
            assertTrue(host.posted().toString(), "Your card is on its way." in host.posted())
            host.step("click:viewAlertCounter")
            assertTrue(host.calls.count { it.path == "dashBoard/notifyList2" } > lists)
            assertTrue(host.texts().toString(), "Your card is on its way." in host.texts())
            // the cardholder name accepted: the profile is loaded again before the notice
            val profiles = host.calls.count { it.path == "clientProfile/clientInfo2" }
            host.queue("type" to "cardholdernameok", "alert" to "Your cardholder name has been changed.")
            host.step("push")
            assertTrue(host.calls.count { it.path == "clientProfile/clientInfo2" } > profiles)
            assertTrue(host.posted().toString(), "Your cardholder name has been changed." in host.posted())
        }
    }

    @Test
    fun documentAndSupervisionPushesRefreshTheDueDiligenceStatus() {
        AppHost().use { host ->
            host.logIn(LoginTest.PIOTR, "Haslo456")
            val ddStatus = { ApplicationWrapper.getApp().profileInfoModel.ddStatus }
            assertEquals("SDD", ddStatus())
            // a document asked for: the notice, the due-diligence status asked again
            host.queue("type" to "askfordocument", "alert" to "Please scan a proof of address.")
            host.step("push")
            assertTrue(host.posted().toString(), "Please scan a proof of address." in host.posted())
            assertTrue(host.calls.toString(), AppHost.Call("GET", "clientProfile/ddstatus", 200) in host.calls)
            // the documents approved at the back end: the app's status follows, the images' states too
            host.backend.state().clientByPhone(LoginTest.PIOTR).ddStatus = "FDD"
            host.queue("type" to "fddok", "alert" to "Your documents have been approved.")
            host.step("push")
            assertEquals("FDD", ddStatus())
            assertTrue(host.calls.toString(), AppHost.Call("GET", "clientProfile/imageStatus", 200) in host.calls)
            assertTrue(host.posted().toString(), "Your documents have been approved." in host.posted())
            // supervision confirmed: the status asked again (the accounts' cache marked stale), the notice
            val statusCalls = host.calls.count { it.path == "clientProfile/ddstatus" }
            host.queue("type" to "supervisionok", "alert" to "Your supervision has been confirmed.")
            host.step("push")
            assertTrue(host.calls.toString(), host.calls.count { it.path == "clientProfile/ddstatus" } > statusCalls)
            assertTrue(host.posted().toString(), "Your supervision has been confirmed." in host.posted())
        }
    }

    @Test
    fun supervisionSharingAndDetailsPushesRefreshTheHome() {
        AppHost().use { host ->
            val st = host.backend.state()
            val euro = st.accounts.first { it.id == 112L }
            // Piotr shares his Euro account with Anna, who has accepted
            euro.shares.add(State.Share().apply { clientId = 1; phone = LoginTest.ANNA; palName = "Anna Murphy"; accepted = true })
            host.logIn(LoginTest.ANNA, "Secret123")
            val cached = { (KoinJavaComponent.get<AccountsRepository>(AccountsRepository::class.java).getAccounts() as Either.Right).b }
            val loads = { host.calls.count { it.path == "accounts/clientDiPAccounts3" } }
            assertEquals(listOf(101L, 102L, 112L), cached().map { it.id }.sorted())
            // Piotr accepts to supervise Anna (as the back end's acceptRequest does) while a payment to her settles
            st.clientByPhone(LoginTest.ANNA).childOf = 2
            st.accounts.first { it.id == 101L }.balance += 1000
            var before = loads()
            host.queue("type" to "supervisionok", "alert" to "Piotr Nowak is now your supervisor.")
            host.step("push")
            host.step("click:viewAlertCounter")
            host.step("back")
            assertTrue(loads() > before)
            assertTrue(host.texts().toString(), "€ 1,260.00" in host.texts())
            assertTrue(cached().filter { it.id != 112L }.all { it.isSupervised })
            // Piotr stops sharing (cancelsharedaccount), and a transfer for Anna waits in her notifications (DetailsRef)
            euro.shares.single().cancelled = true
            host.queue("type" to "cancelsharedaccount", "alert" to "Piotr Nowak no longer shares the account Euro with you.")
            host.step("push")
            st.notifications += State.Notification().apply {
                id = 990_202; clientId = 1; typeId = 40; typeName = "Message"; fullName = "Piotr Nowak sent you € 5.00."
                ccyId = 978; feeCcyId = 978; avlActions = ""; priority = 1; stateId = 100; date = System.currentTimeMillis(); detailsRef = "N990202"
            }
            host.queue("type" to "appverifytrn", "alert" to "Piotr Nowak sent you € 5.00.", "DetailsRef" to "N990202")
            host.step("push")
            assertTrue(host.posted().toString(), host.posted().containsAll(listOf(
                "Piotr Nowak no longer shares the account Euro with you.", "Piotr Nowak sent you € 5.00.")))
            before = loads()
            val lists = host.calls.count { it.path == "dashBoard/notifyList2" }
            host.step("click:viewAlertCounter")
            assertTrue(host.calls.count { it.path == "dashBoard/notifyList2" } > lists)
            assertTrue(host.texts().toString(), "Piotr Nowak sent you € 5.00." in host.texts())
            host.step("back")
            assertTrue(loads() > before)
            assertEquals(listOf(101L, 102L), cached().map { it.id }.sorted())
            // a type the app doesn't know: its alert shown, the images' states asked again
            val images = host.calls.count { it.path == "clientProfile/imageStatus" }
            host.queue("type" to "MessageToShow", "alert" to "Your app has been updated.")
            host.step("push")
            assertTrue(host.posted().toString(), "Your app has been updated." in host.posted())
            assertTrue(host.calls.count { it.path == "clientProfile/imageStatus" } > images)
        }
    }
}
