/*
 * Holds the signalling state for one call. The endpoint id is set at construction. The session id,
 * subscription ids, answer SDP, last request id and latest remote candidate are written by
 * KurentoJsonParse from server messages and read back by the WebSocket client.
 */
package org.dorvorix.core.videocall.model;

import org.webrtc.IceCandidate;

public class KurentoModel {
    private String webRtcEndpoint;
    private String sessionId;
    private String iceCandidateSubscription;
    private String messagesSubscription;
    /**
     * Only the most recent remote candidate is kept; each candidate notification overwrites it
     * before the client hands it to the Peer.
     */
    private IceCandidate iceCandidate;
    private String requestID;
    private String sdp;

    public String getMessagesSubscription() {
        return messagesSubscription;
    }

    public void setMessagesSubscription(String messagesSubscription) {
        this.messagesSubscription = messagesSubscription;
    }

    public IceCandidate getIceCandidate() {
        return iceCandidate;
    }

    public void setIceCandidate(IceCandidate iceCandidate) {
        this.iceCandidate = iceCandidate;
    }

    public String getSessionId() {
        // Returns a single space rather than null until a reply sets the session id, so requests
        // sent before then still carry a sessionId string.
        return sessionId == null ? " " : sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getWebRtcEndpoint() {
        return webRtcEndpoint;
    }

    public void setWebRtcEndpoint(String webRtcEndpoint) {
        this.webRtcEndpoint = webRtcEndpoint;
    }

    public String getIceCandidateSubscription() {
        return iceCandidateSubscription;
    }

    public void setIceCandidateSubscription(String iceCandidateSubscription) {
        this.iceCandidateSubscription = iceCandidateSubscription;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }
}
