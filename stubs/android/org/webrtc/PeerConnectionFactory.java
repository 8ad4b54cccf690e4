/*
 * Stand-in for WebRTC's PeerConnectionFactory (org.webrtc): the served io.pristine:libjingle class loads its
 * native library, which cannot load under Robolectric. A plain factory of the stand-in media objects and peer
 * connections, with only the members the video call code calls; the other org.webrtc classes that code uses
 * (MediaConstraints, IceCandidate, SessionDescription, SdpObserver, DataChannel, CameraEnumerationAndroid,
 * VideoCapturer) are the served ones.
 */
package org.webrtc;

import android.content.Context;

import java.util.List;

public class PeerConnectionFactory {

    /** Nothing to set up without a native media engine. */
    public static boolean initializeAndroidGlobals(Context context, boolean initializeAudio,
                                                   boolean initializeVideo, boolean videoHwAcceleration) {
        return true;
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream();
    }

    public VideoSource createVideoSource(VideoCapturer capturer, MediaConstraints constraints) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack();
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack();
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers,
                                               MediaConstraints constraints, PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public void dispose() {
    }
}
