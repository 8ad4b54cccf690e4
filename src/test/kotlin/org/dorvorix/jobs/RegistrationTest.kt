package org.dorvorix.jobs

import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.activity.registration.RegistrationActivity
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.playitcard.activity.start.PlayItCardStartScreenActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.DeviceCamera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * Register a new client: from the start screen's "Register", the phone verification (notifications allowed, the
 * verify push handed to PushListenerService, reCAPTCHA stand-in, the SMS code typed from the stand-in's SMS), the
 * card token, the basic info (name, birth date, citizenship, address; kept in the stand-in's save point), the two
 * selfies (straight, smiling) once the camera is allowed, taken on the device camera's stand-in ([DeviceCamera]), the
 * e-mail for the terms, the terms accepted (the required consents checked first), the password: the stand-in makes
 * the new client (registerNewClient2) and the app logs it in to the home screen (fingerprint off, so no biometric
 * offer). A registration left and started again resumes from the save point.
 */
@RunWith(AppRunner::class)
@Config(shadows = [DeviceCamera.Shutter::class, DeviceCamera.Reader::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegistrationTest {

    private val phone = "48600111222"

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

    /** Through the phone and the card token to the basic info, which it fills in and confirms. */
    private fun AppHost.throughBasicInfo() {
        val code = toSmsCode(phone)
        step("type:verification_code=$code")
        step("click:button2") // the SMS code popup's Confirm
        step("type:flet_token=AB12CD34")
        step("click:rightButton")
        assertTrue("reached ${screenKey()}", "RegistrationBasicInfoFragment" in screenKey())
        step("type:edit_name=Jan")
        step("type:edit_surname=Nowak")
        step("click:edit_birth_date")
        step("click:OK") // the date picker's default day
        step("click:choose_country") // the address's country
        step("click:Poland")
        step("click:citizenship")
        step("click:Ireland")
        step("type:edit_postal_code=00-001")
        step("type:edit_city=Warszawa")
        step("type:edit_address_line1=Marszalkowska 1")
        step("click:rightButton")
    }

    @Test
    fun registersANewClientThroughAllSteps() {
        ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)
        AppHost().use { host ->
            DeviceCamera.install(org.robolectric.RuntimeEnvironment.getApplication())
            host.throughBasicInfo()
            // save point 2 holds the verified phone, the token and the details
            val savePoint = host.backend.state().savePoints.values.single()
            assertTrue(savePoint.phoneVerified)
            assertEquals(phone, savePoint.phone.filter(Char::isDigit))
            val data = savePoint.data
            assertEquals(2, data["stepNo"].asInt)
            assertEquals("AB12CD34", data["token"].asString)
            assertEquals(listOf("Jan", "Nowak", "IE"), listOf("firstName", "lastName", "citizenship").map { data[it].asString })
            assertEquals("Warszawa", data.getAsJsonObject("regAddress")["city"].asString)
            assertEquals(631152000000L, data["birthDate"].asLong) // the picker's default day, 1 January 1990
            // the selfie needs the camera: the app says why, then asks the system
            assertTrue(host.texts().toString(), "The camera is needed to take a selfie." in host.texts())
            host.step("click:Confirm")
            assertTrue("reached ${host.screenKey()}", "RegistrationSelfieFragment" in host.screenKey())
            DeviceCamera.showPreview(host.front!!)
            host.settle()
            for (face in listOf("straight", "smiling")) {
                host.step("click:firstFooterButton") // take the selfie
                assertTrue("$face: ${host.texts()}", "Take again" in host.texts())
                host.step("click:secondFooterButton") // confirm it: PUT clientImage
            }
            val images = host.backend.state().savePoints.values.single().data.getAsJsonArray("images")
            assertEquals(2, images.size())
            assertTrue("reached ${host.screenKey()} ${host.texts()}", "RegistrationTermsAndConditionsFragment" in host.screenKey())
            host.step("type:edit_email=jan.nowak@example.com")
            host.step("click:footer_control_buttons")
            assertTrue("reached ${host.screenKey()} ${host.texts()}", "RegistrationTermsAndConditionsAgreementFragment" in host.screenKey())
            // the required consents (terms, privacy) are checked before the terms are accepted
            host.step("click:rightButton")
            assertTrue(host.texts().toString(), "You must accept the required terms." in host.texts())
            host.step("click:Done")
            host.step("click:checkbox")
            host.step("click:checkbox#2")
            host.step("click:rightButton")
            assertTrue("reached ${host.screenKey()} ${host.texts()}", "RegistrationSecurityFragment" in host.screenKey().toString())
            host.step("type:password=Secret123")
            host.step("type:reenterPassword=Secret123")
            host.step("click:confirmButton") // registerNewClient2, then the app logs the new client in
            assertTrue("not logged in: ${host.screenKey()}", host.runUntil(30_000) { host.front is MainActivity })
            host.settle()
            assertTrue(host.texts().toString(), "Main account" in host.texts())
            val client = host.backend.state().clientByPhone(phone)
            assertEquals(listOf("Jan", "Nowak", "Secret123"), listOf(client.firstName, client.lastName, client.password))
            assertTrue(ApplicationWrapper.getApp().instanceId in client.devices) // no OTP on this device
            assertTrue(client.id in host.backend.state().sessions.values) // logged in
            assertTrue(host.backend.state().savePoints.isEmpty())
        }
    }

    /** Back from the smiling selfie to the straight one, which was taken: its picture is shown to take again. */
    @Test
    fun backToATakenSelfieShowsIt() {
        ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)
        AppHost().use { host ->
            DeviceCamera.install(org.robolectric.RuntimeEnvironment.getApplication())
            host.throughBasicInfo()
            host.step("click:Confirm")
            DeviceCamera.showPreview(host.front!!)
            host.settle()
            host.step("click:firstFooterButton") // take the straight selfie
            host.step("click:secondFooterButton") // confirm it
            assertTrue(host.texts().toString(), "Now smile" in host.texts()) // the smiling one
            host.step("back")
            assertTrue("reached ${host.screenKey()} ${host.texts()}", "Take again" in host.texts())
        }
    }

    /** Save points resume: leaving the registration after the card token, a new one starts where it stopped. */
    @Test
    fun aNewRegistrationResumesFromTheSavePoint() {
        AppHost().use { host ->
            val code = host.toSmsCode(phone)
            host.step("type:verification_code=$code")
            host.step("click:button2")
            host.step("type:flet_token=AB12CD34")
            host.step("click:rightButton")
            assertTrue("reached ${host.screenKey()}", "RegistrationBasicInfoFragment" in host.screenKey())
            repeat(3) { host.step("back") } // basic info, card token, phone: out to the start screen
            assertTrue("reached ${host.screenKey()}", host.front is PlayItCardStartScreenActivity)
            val smsSent = host.backend.state().sms.size

            host.step("click:registerButton")
            assertTrue(AppHost.Call("GET", "userRegistration/loadSavePointData2", 200) in host.calls)
            assertTrue(host.texts().toString(), "+48 600 111 222" in host.texts()) // the saved, verified phone
            host.step("click:confirmButton")
            assertEquals(smsSent, host.backend.state().sms.size) // no new SMS code
            assertTrue(host.texts().toString(), "AB12 CD34" in host.texts()) // the saved card token
            host.step("click:rightButton")
            assertTrue("reached ${host.screenKey()}", "RegistrationBasicInfoFragment" in host.screenKey())
        }
    }
}
