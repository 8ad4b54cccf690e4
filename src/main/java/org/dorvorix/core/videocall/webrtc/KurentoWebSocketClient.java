/*
 * Owns the WebSocket to the media server and drives the order of signalling for one Peer. When the
 * socket opens, it asks the Peer for an SDP offer. Each incoming message is run through
 * KurentoJsonParse, and the parsed request id picks the next step. A ProcessOffer reply sets the
 * remote answer and sends both subscriptions, and the candidate-subscription reply starts
 * candidate gathering. Remote candidates go to the Peer, while disconnect notifications and
 * ReleaseKMS replies end the call. Parse and connection failures become error strings from the
 * app's resources. Each request method sends only while the connection is open and otherwise drops
 * the message.
 */
package org.dorvorix.core.videocall.webrtc;

import java.net.URI;
import java.net.URISyntaxException;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.videocall.json.KurentoJsonParse;
import org.dorvorix.core.videocall.json.KurentoRequests;
import org.dorvorix.core.videocall.model.KurentoModel;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.webrtc.IceCandidate;

public class KurentoWebSocketClient {
    private Peer peer;
    private KurentoModel kurentoModel;
    private KurentoJsonParse kurentoJsonParse;
    /**
     * Static, so it is shared by all instances, and each new construction replaces it.
     */
    private static WebSocketClient webSocketClient;
    /**
     * 1006 is the standard WebSocket close code for a connection that closed abnormally without a
     * close frame.
     */
    private static final int WS_CONNECTION_ERROR_CODE = 1006;

    public static String kurentoWebSocketAdress = "ws://media.example:8888/kurento";

    public KurentoWebSocketClient(Peer peer,String webRtcEndpoint) {
        this.peer = peer;
        kurentoModel = new KurentoModel();
        kurentoModel.setWebRtcEndpoint(webRtcEndpoint);
        kurentoJsonParse = new KurentoJsonParse();
        // The socket connects from the constructor, so creating this object starts the whole offer
        // exchange.
        openConnection(kurentoWebSocketAdress);
    }

    private void openConnection(String url) {
        // If the address doesn't parse as a URI, no socket is created or connected and no error is
        // reported.
        if(buildUriFromString(url) != null) {
            webSocketClient = new WebSocketClient(buildUriFromString(url)) {

                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    // The offer is created only once the socket is open; the Peer's
                    // onCreateSuccess then calls back into requestProcessOffer.
                    peer.createProcessOffer();
                }

                @Override
                public void onMessage(String s) {
                    if (kurentoJsonParse.ParseJson(s, kurentoModel)) {
                        // A disconnect notification returns here, before the candidate flag and
                        // request id are looked at.
                        if(kurentoJsonParse.isKurentoFinishedCall()){
                            peer.disconnectByServer();
                            return;
                        }
                        if (kurentoJsonParse.isCnadidate()) {
                            peer.addIceCandidates(kurentoModel.getIceCandidate());
                        } else {
                            // Only replies reach this branch, so the request id was set by this
                            // very message. Ids not listed, such as GetIceCandidates and the
                            // candidate reply "7", get no follow-up.
                            switch (kurentoModel.getRequestID()) {
                                case KurentoRequests.REQUEST_PROCESS_OFFER: {
                                    peer.setRemoteSDP(kurentoModel.getSdp());
                                    // Both subscriptions go out back to back, after this reply has
                                    // put the session id on the model.
                                    requestIceCandidatesSubscription();
                                    requestSubscibeMessages();
                                    break;
                                }
                                case KurentoRequests.REQUEST_ICE_CANDIDATES_CUBSCRITPION: {
                                    requestGetIceCandidates();
                                    break;
                                }
                                case KurentoRequests.REQUEST_END_CALL:{
                                    peer.disconnectByClient();
                                    break;
                                }
                                case KurentoRequests.REQUEST_UNSUBSCRIBE_MESSAGES:{
                                    // The reply ends the unsubscribe; nothing more is sent.
                                    break;
                                }
                            }
                        }
                    } else {
                        // Any message that fails to parse is reported as a rejected call.
                        peer.errorOccured(ApplicationWrapper.getApp().getCurrentActivity().getString(R.string.bo_reject_call));
                    }
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    // Other close codes, a normal close among them, are not reported.
                    if(i==WS_CONNECTION_ERROR_CODE){
                        peer.errorOccured(ApplicationWrapper.getApp().getCurrentActivity().getString(R.string.no_connection_text));
                    }
                }

                @Override
                public void onError(Exception e) {
                    peer.errorOccured(ApplicationWrapper.getApp().getCurrentActivity().getString(R.string.no_connection_text));
                }
            };
            webSocketClient.connect();
        }
    }

    private URI buildUriFromString(String url){
        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return uri;
    }

    //Kurento data format and comunitation
    public void requestProcessOffer(){
        // Reads the local description the Peer has just set. This is the first request sent, so
        // the session id is still the single-space value.
        if(webSocketClient.getConnection().isOpen()) {
            webSocketClient.send(KurentoRequests.createProcessOffer(kurentoModel.getWebRtcEndpoint(),
                    kurentoModel.getSessionId(),
                    peer.getPeerConnection().getLocalDescription().description));
        }
    }

    public void requestIceCandidatesSubscription(){
        if(webSocketClient.getConnection().isOpen()) {
            webSocketClient.send(KurentoRequests.createGatherICECandidateSubscription(kurentoModel.getWebRtcEndpoint(), kurentoModel.getSessionId()));
        }
    }

    public void requestGetIceCandidates(){
        if(webSocketClient.getConnection().isOpen()) {
            webSocketClient.send(KurentoRequests.createGatherIceCandidates(kurentoModel.getWebRtcEndpoint(), kurentoModel.getSessionId()));
        }
    }


    public void requestSubscibeMessages(){
        if(webSocketClient.getConnection().isOpen()) {
            webSocketClient.send(KurentoRequests.createSubscribeMessages(kurentoModel.getWebRtcEndpoint(), kurentoModel.getSessionId()));
        }
    }

    public void requestUnsubscibeMessages(){
        if(webSocketClient.getConnection().isOpen()) {
            webSocketClient.send(KurentoRequests.createUnsubscribeMessages(kurentoModel.getWebRtcEndpoint(), kurentoModel.getSessionId(), kurentoModel.getIceCandidateSubscription()));
        }
    }

    public void requestEndCall(){
        if(webSocketClient.getConnection().isOpen()) {
            webSocketClient.send(KurentoRequests.createEndCall(kurentoModel.getWebRtcEndpoint(), kurentoModel.getSessionId()));
        }
    }

    public void sendIceCandidates(IceCandidate candidate){
        if(webSocketClient.getConnection().isOpen()) {
            webSocketClient.send(KurentoRequests.addIceCandidate(kurentoModel.getWebRtcEndpoint(), kurentoModel.getSessionId(), candidate));
        }
    }

    public void closeConnection(){
        // The null check covers the case where the address never parsed and no socket was created.
        if(webSocketClient!=null) {
            webSocketClient.close();
        }
    }
}
