package org.dorvorix.jobs

import android.util.Base64
import org.dorvorix.core.activity.profile.MyProfileActivity
import org.dorvorix.core.activity.profile.UpdateAvatarActivity
import org.dorvorix.jobs.ProfileTest.Companion.toProfile
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.DeviceCamera
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * J38: the avatar and the selfies from the profile, taken on the device camera's stand-in ([DeviceCamera]): the avatar
 * tapped, "Take a photo", the camera allowed, a photo taken, taken again, confirmed (PUT clientProfile/saveAvatar).
 */
@RunWith(AppRunner::class)
@Config(shadows = [DeviceCamera.Shutter::class, DeviceCamera.Reader::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AvatarTest {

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
}
