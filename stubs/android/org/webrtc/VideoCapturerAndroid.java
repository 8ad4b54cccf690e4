/*
 * Stand-in for WebRTC's VideoCapturerAndroid (org.webrtc): the served io.pristine:libjingle class opens the camera
 * through native code, which cannot load under Robolectric, and has no create(String) any more. A plain capturer
 * for the named camera (as CameraEnumerationAndroid names it); the stand-in VideoSource takes no frames from it.
 */
package org.webrtc;

public class VideoCapturerAndroid extends VideoCapturer {

    private VideoCapturerAndroid() {
    }

    public static VideoCapturerAndroid create(String deviceName) {
        return new VideoCapturerAndroid();
    }
}
