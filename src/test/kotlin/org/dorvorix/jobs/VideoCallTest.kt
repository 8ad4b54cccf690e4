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
 * A video call asked for on the login screen (camera and microphone allowed): the back end queues the "videocall"
 * push, and its delivery rings (Robolectric's MediaPlayer shadow); accepted, VideoCallActivity negotiates with the Kurento
 * stand-in (JSON-RPC over WebSocket on localhost, the WebRTC stand-in for media) until the user hangs up.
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

    @Test
    fun acceptsTheCallAndHangsUp() {
        AppHost().use { host ->
            host.toLogin()
            host.step("type:phone=${LoginTest.ANNA}")
            host.step("click:contactUs")
            host.step("click:button2")
            if ("dialog" in host.screenKey()) host.step("click:Confirm")
            host.step("push")
            host.step("click:Accept")
            assertTrue(host.screenKey().toString(), host.runUntil(30_000) { host.front is org.dorvorix.core.activity.videocall.VideoCallActivity })
            assertTrue(host.calls.toString(), AppHost.Call("GET", "videoCall/callServer", 200) in host.calls)
            host.settle()
            assertTrue(host.texts().toString(), "Kate" in host.texts())
            // the Kurento stand-in: the call's endpoint negotiated and watched for the back officer's hang-up
            val kurento = ReflectionHelpers.getField<Any>(host.backend, "kurento")
            val watched = ReflectionHelpers.getField<Map<Any?, Any?>>(kurento, "disconnectSubscribers")
            assertTrue(host.runUntil(30_000) { watched.isNotEmpty() })
            val endpoint = watched.values.first()
            host.step("click:turnOffCameraButton")
            host.step("click:Turn on camera")
            assertTrue(host.texts().toString(), "Turn off camera" in host.texts() && "Turn on camera" !in host.texts())
            host.step("click:hangUpButton")
            assertTrue(host.screenKey().toString(), host.front !is org.dorvorix.core.activity.videocall.VideoCallActivity)
            val released = ReflectionHelpers.getField<Set<Any?>>(kurento, "released")
            assertTrue(host.runUntil(10_000) { endpoint in released })
        }
    }
}
