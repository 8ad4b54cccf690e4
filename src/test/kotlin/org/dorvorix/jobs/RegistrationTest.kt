package org.dorvorix.jobs

import org.dorvorix.core.activity.registration.RegistrationActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * J4 register a new client: from the start screen's "Register", the phone verification (notifications allowed, the
 * verify push handed to PushListenerService, reCAPTCHA stand-in, the SMS code typed from the stand-in's SMS), the
 * card token, up to the basic info step, with the verified phone and the token in the stand-in's save point.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegistrationTest {

    /** From the launcher to the SMS code popup for [phone]; returns the code the stand-in sent. */
    private fun AppHost.toSmsCode(phone: String): String {
        start()
        runUntil(60_000) { "dialog" in screenKey() }
        step("click:Install")
        runUntil(60_000) { "PlayItCardStartScreenActivity" in screenKey() }
        step("click:registerButton")
        assertTrue(front is RegistrationActivity)
        step("click:Confirm") // allow notifications: the device is verified by a push
        step("push")
        step("type:editPhone=$phone")
        step("click:confirmButton")
        return synchronized(backend.state()) { backend.state().sms.last { it.phone.endsWith(phone) }.code }
    }

    @Test
    fun verifiesThePhoneAndTakesTheCardToken() {
        AppHost().use { host ->
            val code = host.toSmsCode("48600111222")
            host.step("type:verification_code=$code")
            host.step("click:button2") // the SMS code popup's Confirm
            assertTrue("reached ${host.screenKey()}", "RegistrationLinkCardsFragment" in host.screenKey())
            val savePoint = host.backend.state().savePoints.values.single()
            assertTrue(savePoint.phoneVerified)
            assertEquals("48600111222", savePoint.phone.filter(Char::isDigit))
            // the card token of a prepaid card (the stand-in's looseCards) is checked and kept in the save point
            host.step("type:flet_token=AB12CD34")
            host.step("click:rightButton")
            assertTrue("reached ${host.screenKey()}", "RegistrationBasicInfoFragment" in host.screenKey())
            assertEquals("AB12CD34", savePoint.data.get("token").asString)
        }
    }
}
