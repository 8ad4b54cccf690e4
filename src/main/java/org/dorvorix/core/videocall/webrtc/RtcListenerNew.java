package org.dorvorix.core.videocall.webrtc;

import org.webrtc.MediaStream;

/**
 * Callbacks from the peer connection to its listener.
 */
public interface RtcListenerNew {

    void onLocalStream(MediaStream localStream);

    void onAddRemoteStream(MediaStream remoteStream);

    void onStatusChanged(String newStatus);

    void onErrorOccured(String error);

    void onDisconnectedByServer();

    void onDisconnectedByClient();
}
