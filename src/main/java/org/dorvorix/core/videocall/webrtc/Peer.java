/*
 * Wraps one WebRTC peer connection for a call with the media server and forwards its events to an
 * RtcListenerNew. The constructor sets up STUN servers and offer constraints, adds the local
 * stream, and then creates the KurentoWebSocketClient, whose open socket triggers
 * createProcessOffer. The offer's success callback stores the local description and sends it. The
 * server's answer comes back through setRemoteSDP, and ICE candidates flow both ways through
 * onIceCandidate and addIceCandidates. hangUp asks the server to release the endpoint, and
 * releaseResources tears down the connection and the socket.
 */
package org.dorvorix.core.videocall.webrtc;

import java.util.LinkedList;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class Peer implements SdpObserver,PeerConnection.Observer{
    private PeerConnection peerConnection;
    private KurentoWebSocketClient webSocketClient;
    private LinkedList<PeerConnection.IceServer> iceServers = new LinkedList<PeerConnection.IceServer>();
    /**
     * Used both to create the connection and for every createOffer call, so each offer asks to
     * receive audio and video.
     */
    private MediaConstraints pcConstraints = new MediaConstraints();
    private RtcListenerNew peerConnectionListener;

    public Peer(PeerConnectionFactory factory, MediaStream stream, RtcListenerNew peerConnectionListener, String stream_url) {
        this.peerConnectionListener = peerConnectionListener;
        iceServers.add(new PeerConnection.IceServer("stun:23.21.150.121"));
        iceServers.add(new PeerConnection.IceServer("stun:stun.l.google.com:19302"));
        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        pcConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        pcConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        this.peerConnection = factory.createPeerConnection(iceServers, pcConstraints, this);
        peerConnection.addStream(stream);
        peerConnectionListener.onStatusChanged("CONNECTING");
        webSocketClient = new KurentoWebSocketClient(this,stream_url);
    }

    @Override //SdpObserver Callback
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // The local description is set before the request is built because requestProcessOffer
        // reads it back from the peer connection.
        peerConnection.setLocalDescription(this, sessionDescription);
        webSocketClient.requestProcessOffer();
    }

    @Override //SdpObserver Callback
    public void onSetSuccess() {

    }

    @Override
    public void onCreateFailure(String s) {

    }

    @Override
    public void onSetFailure(String s) {

    }

    @Override //PeerConnectionObserver Callback
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {

    }

    @Override //PeerConnectionObserver Callback
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        // Only DISCONNECTED is acted on; all other states pass without notice.
        if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
            peerConnectionListener.onStatusChanged("DISCONNECTED");
            peerConnectionListener.onDisconnectedByServer();
        }

    }

    @Override //PeerConnectionObserver Callback
    public void onIceConnectionReceivingChange(boolean b) {

    }

    @Override //PeerConnectionObserver Callback
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {

    }

    @Override //PeerConnectionObserver Callback
    public void onIceCandidate(IceCandidate iceCandidate) {
        // Each local candidate is sent as soon as it is found; the client drops it if the socket
        // is not open.
        webSocketClient.sendIceCandidates(iceCandidate);
    }

    @Override //PeerConnectionObserver Callback
    public void onAddStream(MediaStream mediaStream) {
        peerConnectionListener.onAddRemoteStream(mediaStream);
        peerConnectionListener.onStatusChanged("CONNECTED");
    }

    @Override //PeerConnectionObserver Callback
    public void onRemoveStream(MediaStream mediaStream) {
        // Losing the remote stream closes the whole peer connection, not just that stream.
        peerConnection.close();
    }

    @Override //PeerConnectionObserver Callback
    public void onDataChannel(DataChannel dataChannel) {

    }

    @Override //PeerConnectionObserver Callback
    public void onRenegotiationNeeded() {

    }

    public void setRemoteSDP(String sdp){
        // Typed as an answer because this side sent the offer, in createProcessOffer.
        SessionDescription sdpDes = new SessionDescription(
                SessionDescription.Type.fromCanonicalForm("answer"), sdp);
        peerConnection.setRemoteDescription(this, sdpDes);
    }

    public void addIceCandidates(IceCandidate iceCandidate) {
        peerConnection.addIceCandidate(iceCandidate);
    }

    public void createProcessOffer(){
        peerConnection.createOffer(this, pcConstraints);
    }

    public PeerConnection getPeerConnection() {
        return peerConnection;
    }

    public void releaseResources(){
        // Both fields must be non-null, and both are set to null afterwards, so a second call does
        // nothing.
        if(webSocketClient!=null && peerConnection!=null) {
            peerConnection.dispose();
            webSocketClient.closeConnection();
            peerConnection = null;
            webSocketClient = null;
        }
    }

    /**
     * Only sends ReleaseKMS. The listener hears of it when the server's reply comes back through
     * disconnectByClient, and freeing resources is a separate call.
     */
    public void hangUp(){
        if(webSocketClient!=null) {
            webSocketClient.requestEndCall();
        }
    }

    public void disconnectByClient(){
        peerConnectionListener.onDisconnectedByClient();
    }
    public void disconnectByServer(){
        peerConnectionListener.onDisconnectedByServer();
    }

    public void errorOccured(String msg){
        peerConnectionListener.onErrorOccured(msg);
    }
}
