package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.util.ReflectionHelpers

/**
 * J49: a video call asked for on the login screen (camera and microphone allowed): the back end queues the "videocall"
 * push, and its delivery rings (Robolectric's MediaPlayer shadow).
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoCallTest {

    /** The device has no fingerprint enrolled; its media player (Robolectric's shadow) plays any sound it is given. */
    @Before
    fun device() {
        ReflectionHelpers.setStaticField(ShadowBiometricManager::class.java, "biometricServiceConnected", false)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10_000, 0) }
    }

    @Test
    fun requestsACallAndTheCallRings() {
        AppHost().use { host ->
            host.toLogin()
            host.step("type:phone=${LoginTest.ANNA}")
            host.step("click:contactUs")
            host.step("click:button2")
            if ("dialog" in host.screenKey()) host.step("click:Confirm")
            assertTrue(host.calls.toString(), host.calls.any { it.path == "videoCall/requestVideoCall2/${LoginTest.ANNA}" && it.status == 200 })
            assertTrue(host.backend.pushes().any { it.data["type"] == "videocall" })
            host.step("push")
            assertTrue(host.texts().toString(), "Incoming video call" in host.texts() || ReflectionHelpers.getField<Any?>(org.dorvorix.core.managers.RingtoneManager.getInstance(), "player") != null)
        }
    }
}
