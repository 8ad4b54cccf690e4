/*
 * Stand-in for the PeerConnectionParameters of WebRTC's Android sample client, which the video call code uses in
 * its own package and no registry serves: whether the call sends video, and the camera's size and frame rate.
 */
package org.dorvorix.core.videocall.webrtc;

public class PeerConnectionParameters {

    public final boolean videoCallEnabled;
    public final int videoWidth;
    public final int videoHeight;
    public final int videoFps;

    public PeerConnectionParameters(boolean videoCallEnabled, int videoWidth, int videoHeight, int videoFps) {
        this.videoCallEnabled = videoCallEnabled;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFps = videoFps;
    }
}
