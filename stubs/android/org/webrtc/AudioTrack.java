/*
 * Stand-in for WebRTC's AudioTrack (org.webrtc): the served io.pristine:libjingle class wraps a native track,
 * which cannot load under Robolectric. A plain audio track of a media stream.
 */
package org.webrtc;

public class AudioTrack {

    AudioTrack() {
    }
}
