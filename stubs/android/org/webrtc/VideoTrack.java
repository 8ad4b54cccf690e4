/*
 * Stand-in for WebRTC's VideoTrack (org.webrtc): the served io.pristine:libjingle class wraps a native track,
 * which cannot load under Robolectric. A plain video track of a media stream.
 */
package org.webrtc;

public class VideoTrack {

    VideoTrack() {
    }
}
