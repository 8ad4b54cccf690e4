package org.dorvorix.jobs

import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.widget.ImageView
import org.dorvorix.core.R
import org.dorvorix.core.activity.profile.MyDocumentsPreviewActivity
import org.dorvorix.core.activity.profile.MyProfileActivity
import org.dorvorix.core.activity.profile.UpdateAvatarActivity
import org.dorvorix.core.activity.profile.UpdateSelfieActivity
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.views.ProgressBarOverSelfieView
import org.dorvorix.core.views.cropimage.CropImageActivity
import org.dorvorix.jobs.ProfileTest.Companion.toProfile
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.DeviceCamera
import org.dorvorix.stubs.backend.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import javax.imageio.ImageIO

/**
 * The avatar and the selfies from the profile, taken on the device camera's stand-in ([DeviceCamera]): the avatar
 * tapped, "Take a photo", the camera allowed, a photo taken, taken again, confirmed (PUT clientProfile/saveAvatar);
 * the avatar from the gallery: a picture picked in the system's picker (the host's pick step),
 * cropped square on the crop screen, uploaded (PUT clientProfile/saveAvatar) and shown, then changed again by the camera
 * in the same start: the profile loads the second picture;
 * the selfies: a stored selfie's preview, Update, the straight and the smiling selfie (PUT clientProfile/updateSelfie).
 */
@RunWith(AppRunner::class)
@Config(shadows = [DeviceCamera.Shutter::class, DeviceCamera.Reader::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AvatarTest {

    /** From the profile: the avatar's "Take a photo", the camera allowed, to its preview. */
    private fun AppHost.toCamera() {
        step("click:avatar")
        step("click:Take a photo")
        step("click:Confirm")
        DeviceCamera.showPreview(front!!)
        settle()
    }

    private fun jpeg(base64: String?) = Base64.decode(base64, Base64.DEFAULT).take(2) == listOf(0xFF.toByte(), 0xD8.toByte())

    @Test
    fun takesANewAvatarWithTheCamera() {
        AppHost().use { host ->
            DeviceCamera.install(RuntimeEnvironment.getApplication())
            host.toProfile()
            val anna = host.backend.state().clientByPhone(LoginTest.ANNA)
            host.step("click:avatar")
            host.step("click:Take a photo")
            // the app says why it needs the camera, then asks the system
            assertTrue(host.texts().toString(), "The camera is needed to take your profile picture." in host.texts())
            host.step("click:Confirm")
            assertTrue("reached ${host.screenKey()}", host.front is UpdateAvatarActivity)
            DeviceCamera.showPreview(host.front!!)
            host.settle()
            host.step("click:firstFooterButton") // take the photo
            assertTrue(host.texts().toString(), "Take again" in host.texts())
            host.step("click:firstFooterButton") // take it again: back to the camera
            assertTrue(host.texts().toString(), "Take picture" in host.texts())
            host.step("click:firstFooterButton")
            host.step("click:secondFooterButton") // confirm: PUT saveAvatar
            assertTrue(AppHost.Call("PUT", "clientProfile/saveAvatar", 200) in host.calls)
            assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is MyProfileActivity })
            host.settle()
            assertTrue(jpeg(anna.avatar))
            // the profile shows the stored avatar: its picture is fetched from the back end
            assertTrue(host.calls.toString(), AppHost.Call("GET", "images/avatar/${anna.id}", 200) in host.calls)
        }
    }

    /** The profile reloaded after a new avatar keeps the client config: a transaction's categories load. */
    @Test
    fun keepsTheClientConfigAfterANewAvatar() {
        AppHost().use { host ->
            DeviceCamera.install(RuntimeEnvironment.getApplication())
            host.toProfile(LoginTest.PIOTR, "Haslo456")
            host.toCamera()
            host.step("click:firstFooterButton")
            host.step("click:secondFooterButton")
            assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is MyProfileActivity })
            host.step("back")
            assertTrue(host.texts().toString(), host.runUntil(20_000) { "Supermarket" in host.texts() })
            host.step("click:Supermarket")
            assertTrue(host.texts().toString(), host.runUntil(10_000) { "Groceries" in host.texts() })
        }
    }

    /** Taking the photo again hides the taken one: the camera's preview is shown alone. */
    @Test
    fun takingAgainHidesThePhotoTaken() {
        AppHost().use { host ->
            DeviceCamera.install(RuntimeEnvironment.getApplication())
            host.toProfile()
            host.toCamera()
            host.step("click:firstFooterButton") // take the photo
            host.step("click:firstFooterButton") // take it again
            assertTrue(host.texts().toString(), "Take picture" in host.texts())
            assertFalse(host.front!!.findViewById<android.view.View>(R.id.pictureTakenContainer).isShown)
        }
    }

    /** Robolectric's real graphics: the profile decodes the crop with ImageDecoder from a file descriptor. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun picksTheAvatarFromTheGalleryAndCropsIt() {
        AppHost().use { host ->
            DeviceCamera.install(RuntimeEnvironment.getApplication())
            host.toProfile()
            val anna = host.backend.state().clientByPhone(LoginTest.ANNA)
            host.step("click:avatar")
            host.step("click:Choose from gallery")
            assertTrue(host.texts().toString(), "Storage access is needed to pick a profile picture." in host.texts())
            host.step("click:Confirm")
            host.step("pick") // the system's picker: the user picks the picture
            assertTrue("reached ${host.screenKey()}", host.front is CropImageActivity)
            host.step("click:btn_done")
            assertTrue(host.calls.toString(), AppHost.Call("PUT", "clientProfile/saveAvatar", 200) in host.calls)
            assertTrue("reached ${host.screenKey()}", host.front is MyProfileActivity)
            // a square crop inside the picture, stored and shown
            val stored = ImageIO.read(Base64.decode(anna.avatar, Base64.DEFAULT).inputStream())
            assertTrue("${stored.width}x${stored.height}", stored.width == stored.height && stored.height < 180)
            val shown = (host.front!!.findViewById<ImageView>(R.id.avatar).drawable as BitmapDrawable).bitmap
            assertEquals(listOf(stored.width, stored.height), listOf(shown.width, shown.height))
            // the profile again (the gallery's picture loaded from the back end), then the camera's picture
            host.step("back")
            (host.front as MainActivity).binding.navigationView.getHeaderView(0).performClick()
            assertTrue("reached ${host.screenKey()}", host.runUntil(30_000) { host.front is MyProfileActivity })
            host.settle()
            host.toCamera()
            host.step("click:firstFooterButton")
            host.step("click:secondFooterButton")
            assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is MyProfileActivity })
            host.settle()
            val second = ImageIO.read(Base64.decode(anna.avatar, Base64.DEFAULT).inputStream())
            val loaded = (host.front!!.findViewById<ImageView>(R.id.avatar).drawable as BitmapDrawable).bitmap
            assertEquals(listOf(second.width, second.height), listOf(loaded.width, loaded.height))
        }
    }

    @Test
    fun updatesTheSelfiesFromTheProfile() {
        AppHost().use { host ->
            DeviceCamera.install(RuntimeEnvironment.getApplication())
            val anna = host.backend.state().clientByPhone(LoginTest.ANNA)
            for (type in listOf(1L, 4L)) anna.images[type] = State.Image().apply {
                typeId = type; stateId = 10; base64 = Base64.encodeToString(DeviceCamera.picture, Base64.NO_WRAP)
            }
            host.toProfile()
            // the stored straight selfie's picture (inside its progress view) opens its preview
            host.front!!.findViewById<ProgressBarOverSelfieView>(R.id.straight_selfie_image).imageView.performClick()
            host.settle()
            assertTrue("reached ${host.screenKey()}", host.front is MyDocumentsPreviewActivity)
            host.step("click:button_update")
            assertTrue(host.texts().toString(), "The camera is needed to take a selfie." in host.texts())
            host.step("click:Confirm") // the app said why it needs the camera; the system asks next
            assertTrue("reached ${host.screenKey()} ${host.texts()}", host.front is UpdateSelfieActivity)
            val before = anna.images.getValue(1L).base64
            for (face in listOf("Straight selfie", "Smiling selfie")) {
                DeviceCamera.showPreview(host.front!!)
                host.settle()
                host.step("click:firstFooterButton") // take it
                assertTrue("$face: ${host.texts()}", "Take again" in host.texts())
                host.step("click:secondFooterButton") // confirm it; the second confirm sends both
            }
            assertTrue(host.calls.toString(), AppHost.Call("PUT", "clientProfile/updateSelfie", 200) in host.calls)
            assertTrue(host.texts().toString(), "We are checking your selfies." in host.texts())
            assertTrue(listOf(1L, 4L).all { jpeg(anna.images.getValue(it).base64) })
            assertNotEquals(before, anna.images.getValue(1L).base64)
            host.step("click:button1")
            assertTrue("reached ${host.screenKey()}", host.runUntil(10_000) { host.front is MyProfileActivity })
        }
    }
}
