/*
 * Stand-in for WebRTC's PeerConnection (org.webrtc): the served io.pristine:libjingle class is native code, which
 * cannot load under Robolectric. A plain peer connection with no media or network of its own, and only the members
 * the video call code calls: createOffer describes the added local streams (and what the constraints offer to
 * receive) in an SDP offer; the local description is kept; once a remote answer is set, a remote
 * stream with the answer's audio and video is announced to the observer and the connection counts as connected.
 * It gathers no ICE candidates of its own. Observer calls are made at once, on the caller's thread.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PeerConnection {

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, CLOSED }

    public enum IceConnectionState { CONNECTED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { COMPLETE }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    public static class IceServer {
        public final String uri;

        public IceServer(String uri) {
            this.uri = uri;
        }
    }

    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private SessionDescription localDescription;
    private MediaStream remoteStream;
    private boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public synchronized boolean addStream(MediaStream stream) {
        localStreams.add(stream);
        return true;
    }

    /** No network of its own: a remote candidate is accepted while the connection is open. */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        return !closed;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        boolean sendAudio = false;
        boolean sendVideo = false;
        synchronized (this) {
            for (MediaStream stream : localStreams) {
                sendAudio |= !stream.audioTracks.isEmpty();
                sendVideo |= !stream.videoTracks.isEmpty();
            }
        }
        boolean receiveAudio = offersToReceive(constraints, "OfferToReceiveAudio");
        boolean receiveVideo = offersToReceive(constraints, "OfferToReceiveVideo");
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(Math.abs(UUID.randomUUID().getMostSignificantBits())).append(" 1 IN IP4 0.0.0.0\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        appendMedia(sdp, "audio", "111 opus/48000/2", sendAudio, receiveAudio);
        appendMedia(sdp, "video", "96 VP8/90000", sendVideo, receiveVideo);
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    private static boolean offersToReceive(MediaConstraints constraints, String key) {
        List<MediaConstraints.KeyValuePair> all = new ArrayList<>(constraints.mandatory);
        all.addAll(constraints.optional);
        for (MediaConstraints.KeyValuePair pair : all) {
            if (key.equals(pair.getKey())) {
                return Boolean.parseBoolean(pair.getValue());
            }
        }
        return false;
    }

    private static void appendMedia(StringBuilder sdp, String kind, String codec, boolean send, boolean receive) {
        if (!send && !receive) {
            return;
        }
        String payloadType = codec.substring(0, codec.indexOf(' '));
        sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(payloadType).append("\r\n")
                .append("c=IN IP4 0.0.0.0\r\n")
                .append("a=mid:").append(kind).append("\r\n")
                .append(send && receive ? "a=sendrecv" : send ? "a=sendonly" : "a=recvonly").append("\r\n")
                .append("a=rtpmap:").append(codec).append("\r\n");
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        synchronized (this) {
            localDescription = description;
        }
        sdpObserver.onSetSuccess();
        if (description.type == SessionDescription.Type.OFFER) {
            observer.onSignalingChange(SignalingState.HAVE_LOCAL_OFFER);
        }
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        MediaStream announced = null;
        synchronized (this) {
            if (description.type == SessionDescription.Type.ANSWER && remoteStream == null && !closed) {
                remoteStream = new MediaStream();
                if (description.description.contains("m=audio")) {
                    remoteStream.addTrack(new AudioTrack());
                }
                if (description.description.contains("m=video")) {
                    remoteStream.addTrack(new VideoTrack());
                }
                announced = remoteStream;
            }
        }
        sdpObserver.onSetSuccess();
        if (announced != null) {
            observer.onSignalingChange(SignalingState.STABLE);
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            observer.onAddStream(announced);
        }
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
        observer.onSignalingChange(SignalingState.CLOSED);
    }

    public void dispose() {
        close();
    }
}
