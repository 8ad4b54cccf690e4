/*
 * Stand-in for WebRTC's VideoSource (org.webrtc): the served io.pristine:libjingle class is native code, which
 * cannot load under Robolectric. A plain camera source from which no frames flow, so stopping, restarting and
 * disposing it have nothing to do.
 */
package org.webrtc;

public class VideoSource {

    VideoSource() {
    }

    public void stop() {
    }

    public void restart() {
    }

    public void dispose() {
    }
}
