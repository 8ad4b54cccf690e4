/*
 * Adds, edits and deletes payees for the ANNA client, and checks an IBAN the form refuses, each
 * time starting from the bank transfer's payee field. toPayees reaches ManagePayeeActivity and
 * skips the menu when SendMoneyActivity is already in front, as it is after a payee is saved.
 * newSepaPayee fills the add form for a payee in France and taps continue. The tests then check
 * the back end's payee list and the calls made.
 */
package org.dorvorix.jobs

import org.dorvorix.core.activity.managepayee.ManagePayeeActivity
import org.dorvorix.core.activity.sendmoney.AddPayeeActivity
import org.dorvorix.core.activity.sendmoney.SendMoneyActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * Manage payees, from the bank transfer's payee field (ManagePayeeActivity, AddPayeeActivity): add a SEPA payee
 * (payee/newPayee2), edit a payee's nickname (payee/updatePayee2), delete a payee (payee/deletePayee; the secret
 * question is off in the app's config, so an "Are you sure?" confirms).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class PayeesTest {

    /**
     * Turns the fingerprint service off before each test, so the payment log-in meets no biometric
     * prompt.
     */
    @Before
    fun noFingerprint() = ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)

    private fun AppHost.toPayees() {
        if (front !is SendMoneyActivity) {
            step("menu:action_send_money")
            step("click:Bank transfer")
        }
        step("click:payeeDropdown")
        assertTrue("reached ${screenKey()}", front is ManagePayeeActivity)
    }

    /** The new payee's form: a SEPA payee in France with [iban]. */
    private fun AppHost.newSepaPayee(iban: String) {
        step("click:Add payee")
        assertTrue("reached ${screenKey()}", front is AddPayeeActivity)
        step("type:edit_name=Marie")
        step("type:edit_surname=Dubois")
        step("type:edit_nick_name=Marie")
        step("click:transfer_type")
        step("click:SEPA transfer")
        step("click:banking_country")
        step("click:France")
        step("type:iban_account_name=$iban")
        step("type:bank_id_bic_swift=BNPAFRPPXXX")
        step("click:continue_button")
    }

    @Test
    fun addsAPayee() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            val st = host.backend.state()
            host.toPayees()
            // A full-length French IBAN, the valid counterpart of the FR76 that
            // anInvalidIbanShowsWhatTheCodeShows types.
            host.newSepaPayee("FR7630006000011234567890189")
            assertTrue(host.texts().toString(), "Payee Marie was added." in host.texts())
            host.step("click:Done")
            // single requires exactly one Dubois payee for client 1, so a second save of the same
            // form would fail here.
            val marie = st.payees.single { it.clientId == 1L && it.lastName == "Dubois" }
            assertEquals("FR7630006000011234567890189", marie.accountNo)
            // The country id stored comes from the country picked from the list in the form; it is
            // never typed.
            assertEquals(250L, marie.countryId)
            assertTrue("reached ${host.screenKey()}", host.front is SendMoneyActivity)
            host.toPayees()
            // The list shows the new payee next to Hans Muller, who is there before the test adds
            // anything.
            assertTrue(host.texts().toString(), "Marie Dubois" in host.texts() && "Hans Muller" in host.texts())
        }
    }

    @Test
    fun editsAPayee() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toPayees()
            // Opens the edit form of the existing payee, which the checks below find as id 401.
            host.step("click:Hans Muller")
            host.step("type:edit_nick_name=Hansi")
            // a field counts as edited when its input ends (focus leaves it, or the keyboard's Next/Done); a tap on
            // Continue takes no focus, so the user goes on to another field first
            host.step("type:edit_name=Hans")
            // Continue on an edited payee updates it rather than adding one, so payee/updatePayee2
            // is the call expected.
            host.step("click:continue_button")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "payee/updatePayee2", 200) in host.calls)
            assertEquals("Hansi", host.backend.state().payees.single { it.id == 401L }.nickName)
            assertTrue("reached ${host.screenKey()}", host.front is SendMoneyActivity)
        }
    }

    @Test
    fun deletesAPayee() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toPayees()
            host.step("click:buttonDelete")
            assertTrue(host.texts().toString(), "Are you sure?" in host.texts())
            // Delete asks first; only this Confirm sends payee/deletePayee.
            host.step("click:Confirm")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "payee/deletePayee", 200) in host.calls)
            assertTrue(host.backend.state().payees.none { it.id == 401L })
            // The payee is gone both from the back end's state and from the list on the screen.
            assertFalse(host.texts().toString(), "Hans Muller" in host.texts())
        }
    }

    @Test
    fun anInvalidIbanShowsWhatTheCodeShows() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.toPayees()
            // FR76 holds only the country code and the check digits, so the form rejects it before
            // any request: AddPayeeActivity stays in front and no payee/newPayee2 call is made.
            host.newSepaPayee("FR76")
            val shown = host.texts().joinToString("\n")
            assertTrue(shown, "Enter a valid IBAN." in shown)
            assertTrue(host.front is AddPayeeActivity)
            assertTrue(host.calls.none { it.path == "payee/newPayee2" })
        }
    }
}
