package org.dorvorix.jobs

import android.util.Base64
import org.dorvorix.core.R
import org.dorvorix.core.activity.documents.FullRegistrationActivity
import org.dorvorix.core.activity.documents.MyDocumentsActivity
import org.dorvorix.core.activity.profile.MyDocumentsPreviewActivity
import org.dorvorix.core.activity.profile.MyProfileActivity
import org.dorvorix.core.activity.profile.CompleteRegistrationDocumentsActivity
import org.dorvorix.core.activity.profile.CompleteRegistrationSelfieActivity
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.views.ProgressBarOverDocumentPreview
import org.dorvorix.jobs.ProfileTest.Companion.toProfile
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.DeviceCamera
import org.dorvorix.stubs.backend.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * Documents scanned on the device camera's stand-in ([DeviceCamera]). Piotr (simplified due diligence) opens the
 * seeded notification that asks for his documents (tile type 500): the camera allowed, the tile's question confirmed,
 * G clientProfile/scanDocInfo names the ID and the proof of address, each scanned in turn (the proof of address first
 * skipped: the back end refuses the ID alone), P clientProfile/saveDocuments (full due diligence in the stand-in).
 * Anna updates her stored proof of address from the profile: its preview, Update, the scan, PUT
 * clientProfile/proofOfAddress.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [DeviceCamera.Shutter::class, DeviceCamera.Reader::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DocumentsTest {

    private fun jpeg(base64: String?) = Base64.decode(base64, Base64.DEFAULT).take(2) == listOf(0xFF.toByte(), 0xD8.toByte())

    /** The camera screen in front: its preview shown, a picture taken, then confirmed. */
    /** Piotr, with a notification tile of each type and text given, logs in with the camera stand-in installed. */
    private fun AppHost.logInWithTiles(vararg tiles: Pair<Long, String>): State.Client {
        DeviceCamera.install(RuntimeEnvironment.getApplication())
        val piotr = backend.state().clientByPhone(LoginTest.PIOTR)
        tiles.forEachIndexed { i, (type, text) ->
            backend.state().tiles += State.Tile().also {
                it.id = 9000 + type; it.clientId = piotr.id; it.reqTypeId = type; it.priority = i + 1L
                it.message = text; it.shortName = text
            }
        }
        ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)
        logIn(LoginTest.PIOTR, "Haslo456")
        return piotr
    }

    private fun AppHost.scan() {
        DeviceCamera.showPreview(front!!)
        settle()
        step("click:firstFooterButton")
        assertTrue(texts().toString(), "Scan again" in texts())
        step("click:secondFooterButton")
    }

    @Test
    fun scansTheIdAndTheProofOfAddressFromTheNotification() {
        AppHost().use { host ->
            val piotr = host.logInWithTiles()
            host.step("click:viewAlertCounter")
            host.step("click:Scan your documents")
            assertTrue(host.texts().toString(), "The camera is needed to scan documents." in host.texts())
            host.step("click:Confirm") // the camera: the system allows next
            host.step("click:Confirm") // the tile's own question
            assertTrue("reached ${host.screenKey()}", host.front is FullRegistrationActivity)
            assertTrue(host.texts().toString(), "Scan your ID and a proof of address to use all services." in host.texts())
            host.step("click:my_documents_button_scan")
            host.scan() // the ID
            assertTrue(host.texts().toString(), "Update proof of address" in host.texts())
            // the proof of address skipped: the back end wants both, nothing is kept
            host.step("click:my_documents_info_button_skip")
            assertTrue(host.texts().toString(), host.texts().any { "The ID and the proof of address are required" in it })
            assertTrue(piotr.images.isEmpty())
            host.step("click:button1")
            host.step("click:my_documents_button_scan")
            host.scan() // the proof of address: both sent
            assertTrue(host.calls.toString(), AppHost.Call("POST", "clientProfile/saveDocuments", 200) in host.calls)
            assertTrue(host.texts().toString(), "Thank you. We are checking your documents." in host.texts())
            assertEquals("FDD", piotr.ddStatus)
            assertTrue(listOf(2L, 3L).all { jpeg(piotr.images[it]?.base64) && piotr.images.getValue(it).stateId == 10L })
            host.step("click:button1")
            assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is MyProfileActivity })
        }
    }

    @Test
    fun scansTheIdBackTheSecondIdAndTheResidencePermitFromTheirNotifications() {
        AppHost().use { host ->
            // tiles FDD_PHOTO_ID_BACK, FDD_SECOND_ID, FDD_RESIDENCE_VISA_TYPE_D, FDD_RESCAN_RESIDENCE_VISA_TYPE_D
            val tiles = listOf(511L to "Scan the back of your ID.", 530L to "Scan your second ID.",
                540L to "Scan your residence permit.", 545L to "Scan your residence permit again.")
            val piotr = host.logInWithTiles(*tiles.toTypedArray())
            for ((type, text) in tiles) {
                if (type == 545L) piotr.images.getValue(11L).stateId = -1 // the back office refuses the permit
                if (text !in host.texts()) host.step("click:viewAlertCounter")
                host.step("click:$text")
                if ("The camera is needed to scan documents." in host.texts()) host.step("click:Confirm")
                host.step("click:Confirm") // the tile's own question
                assertTrue("reached ${host.screenKey()}", host.front is FullRegistrationActivity)
                host.scan()
                assertTrue(host.texts().toString(), "Thank you. We are checking your documents." in host.texts())
                host.step("click:button1")
                assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is MainActivity })
            }
            for (path in listOf("photoIDBack", "secondID", "residencePermit", "rescanResidencePermit"))
                assertTrue(host.calls.toString(), AppHost.Call("PUT", "clientProfile/$path", 200) in host.calls)
            for (type in listOf(5L, 6L, 11L)) {
                assertTrue("image $type", jpeg(piotr.images[type]?.base64))
                assertEquals(0L, piotr.images.getValue(type).stateId) // new: waits for the back office
            }
        }
    }

    @Test
    fun updatesTheProofOfAddressFromTheProfile() {
        AppHost().use { host ->
            DeviceCamera.install(RuntimeEnvironment.getApplication())
            val anna = host.backend.state().clientByPhone(LoginTest.ANNA)
            val stored = Base64.encodeToString(DeviceCamera.picture, Base64.NO_WRAP)
            for (type in listOf(2L, 3L)) anna.images[type] = State.Image().apply { typeId = type; stateId = 10; base64 = stored }
            host.toProfile()
            host.front!!.findViewById<ProgressBarOverDocumentPreview>(R.id.proof_address_scan_image).profileDocumentPreview.performClick()
            host.settle()
            assertTrue("reached ${host.screenKey()}", host.front is MyDocumentsPreviewActivity)
            host.step("click:button_update")
            assertTrue(host.texts().toString(), "The camera is needed to scan documents." in host.texts())
            host.step("click:Confirm")
            assertTrue("reached ${host.screenKey()}", host.front is MyDocumentsActivity)
            assertTrue(host.texts().toString(), "Update proof of address" in host.texts())
            host.step("click:my_documents_button_scan")
            host.scan()
            assertTrue(host.calls.toString(), AppHost.Call("PUT", "clientProfile/proofOfAddress", 200) in host.calls)
            assertTrue(host.texts().toString(), "Thank you. We are checking your documents." in host.texts())
            assertTrue(jpeg(anna.images.getValue(3L).base64))
            assertNotEquals(stored, anna.images.getValue(3L).base64)
            assertEquals(0L, anna.images.getValue(3L).stateId) // new: waits for the back office
            assertEquals(stored, anna.images.getValue(2L).base64)
            host.step("click:button1")
            assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is MainActivity })
        }
    }

    /** A stored proof of address the back end sends without a picture: its preview opens empty, with no error. */
    @Test
    fun previewsAStoredDocumentWithoutAPicture() {
        AppHost().use { host ->
            val anna = host.backend.state().clientByPhone(LoginTest.ANNA)
            anna.images[3L] = State.Image().apply { typeId = 3; stateId = 10 }
            host.toProfile()
            host.front!!.findViewById<ProgressBarOverDocumentPreview>(R.id.proof_address_scan_image).profileDocumentPreview.performClick()
            host.settle()
            assertTrue("reached ${host.screenKey()}", host.front is MyDocumentsPreviewActivity)
            assertTrue(host.calls.toString(), AppHost.Call("GET", "clientProfile/clientImageByType", 200) in host.calls)
            assertTrue(host.texts().toString(), "Something went wrong." !in host.texts())
        }
    }

    /** The registration notification (tile type 505): both selfies, then the documents G clientProfile/scanDocInfo names. */
    @Test
    fun takesTheSelfiesThenScansTheDocumentsFromTheRegistrationNotification() {
        AppHost().use { host ->
            val piotr = host.logInWithTiles(505L to "Complete your registration.")
            host.step("click:viewAlertCounter")
            host.step("click:Complete your registration.")
            assertTrue(host.texts().toString(), "The camera is needed to take a selfie." in host.texts())
            host.step("click:Confirm") // the camera: the system allows next
            host.step("click:Confirm") // the tile's own question
            assertTrue("reached ${host.screenKey()}", host.front is CompleteRegistrationSelfieActivity)
            repeat(2) { // the straight, then the smiling selfie: the second confirm sends both
                DeviceCamera.showPreview(host.front!!)
                host.settle()
                host.step("click:firstFooterButton")
                assertTrue(host.texts().toString(), "Take again" in host.texts())
                host.step("click:secondFooterButton")
            }
            assertTrue(host.calls.toString(), AppHost.Call("PUT", "clientProfile/updateSelfie", 200) in host.calls)
            assertTrue(host.texts().toString(), "We are checking your selfies." in host.texts())
            host.step("click:button1")
            val intro = "Scan your ID and a proof of address to use all services."
            assertTrue("reached ${host.screenKey()} ${host.texts()}",
                host.runUntil(10_000) { host.front is CompleteRegistrationDocumentsActivity && intro in host.texts() })
            host.step("click:my_documents_button_scan")
            if ("The camera is needed to scan documents." in host.texts()) host.step("click:Confirm")
            host.scan() // the ID
            assertTrue(host.texts().toString(), "Update proof of address" in host.texts())
            host.step("click:my_documents_button_scan")
            host.scan() // the proof of address: both sent
            assertTrue(host.calls.toString(), AppHost.Call("POST", "clientProfile/saveDocuments", 200) in host.calls)
            assertTrue(host.texts().toString(), "Thank you. We are checking your documents." in host.texts())
            assertEquals("FDD", piotr.ddStatus)
            assertTrue(listOf(1L, 4L, 2L, 3L).all { jpeg(piotr.images[it]?.base64) && piotr.images.getValue(it).stateId == 10L })
            host.step("click:button1")
            assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is MainActivity })
        }
    }
}
