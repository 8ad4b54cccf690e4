/*
 * Stand-in for WebRTC's AudioSource (org.webrtc): the served io.pristine:libjingle class wraps a native source,
 * which cannot load under Robolectric. A plain microphone source for the stand-in PeerConnectionFactory's audio
 * tracks.
 */
package org.webrtc;

public class AudioSource {

    AudioSource() {
    }
}
