/*
 * Builds the JSON-RPC 2.0 request strings the WebSocket client sends to the media server, one
 * static method per operation. Each request carries one of the public request-name constants as
 * its "id". Replies echo that id, and KurentoJsonParse and the client's switch use it to decide
 * what a reply means. Every builder catches JSONException, only prints it, and still returns the
 * serialized object as built so far.
 */
package org.dorvorix.core.videocall.json;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

public class KurentoRequests {
    private static final String OFFER = "offer";
    private static final String OBJECT = "object";
    private static final String PARAMS = "params";
    private static final String SINK = "sink";
    private static final String ID = "id";
    private static final String TYPE = "type";
    private static final String CANDIDATE = "candidate";
    private static final String METHOD = "method";
    private static final String SESSION_ID = "sessionId";
    private static final String SDP_MLINE_INDEX = "sdpMLineIndex";
    private static final String SDP_MID = "sdpMid";
    private static final String SUBSCRIPTION = "subscription";
    private static final String OPERATION = "operation";
    private static final String OPERATION_PARAMS = "operationParams";

    private static final String __MODULE__ = "__module__";
    private static final String __TYPE__ = "__type__";

    /**
     * Sent as the JSON-RPC "id" of each request and matched against the id echoed in replies.
     * Changing a value here changes the routing in both the parser and the client.
     */
    public static final String REQUEST_PROCESS_OFFER = "ProcessOffer";
    public static final String REQUEST_ICE_CANDIDATES_CUBSCRITPION = "GatherIceCandidatesSubscription";
    public static final String REQUEST_SEND_ICE_CANDIDATES = "SendIceCandidates";
    public static final String REQUEST_GET_ICE_CANDIDATES = "GetIceCandidates";
    public static final String REQUEST_UNSUBSCRIBE_MESSAGES = "UnsubscribeMessages";
    public static final String REQUEST_SUBSCRIBE_MESSAGES = "SubscribeMessages";
    public static final String REQUEST_END_CALL = "ReleaseKMS";

    /**
     * Builds an "invoke" request that asks the endpoint to process the local SDP offer. The
     * nesting is {id:"ProcessOffer", jsonrpc:"2.0", method:"invoke", params:{object:endpoint,
     * operation:"processOffer", operationParams:{offer:sdp}, sessionId}}. The reply's result
     * carries the answer SDP in "value" and the session id.
     */
    public static String createProcessOffer(String webRtcEndpointId, String sessionId, String localDescription) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put(ID, REQUEST_PROCESS_OFFER);
            jObj.put("jsonrpc", "2.0");
            jObj.put(METHOD, "invoke");
            JSONObject paramsObj = new JSONObject();
                paramsObj.put(OBJECT, webRtcEndpointId);
                paramsObj.put(OPERATION, "processOffer");
                JSONObject OpParamsObj = new JSONObject();
                    OpParamsObj.put(OFFER, localDescription);
                paramsObj.put(OPERATION_PARAMS, OpParamsObj);
                paramsObj.put(SESSION_ID, sessionId);
            jObj.put(PARAMS, paramsObj);

        } catch (JSONException j) {
            j.printStackTrace();
        }
        return jObj.toString();
    }

    /**
     * Subscribes to the endpoint's OnIceCandidate events. The reply's result value is the
     * subscription id kept on the model, and later candidates arrive as notifications without an
     * id.
     */
    public static String createGatherICECandidateSubscription(String webRtcEndpointId, String sessionId) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put(ID, REQUEST_ICE_CANDIDATES_CUBSCRITPION);
            jObj.put("jsonrpc", "2.0");
            jObj.put(METHOD,"subscribe");
            JSONObject paramsObj = new JSONObject();
                paramsObj.put(OBJECT,webRtcEndpointId);
                paramsObj.put(SESSION_ID,sessionId);
                paramsObj.put(TYPE,"OnIceCandidate");
            jObj.put(PARAMS,paramsObj);
        } catch (JSONException j) {
            j.printStackTrace();
        }

        return jObj.toString();
    }

    /**
     * Asks the endpoint to start gathering its own ICE candidates. The client sends this only
     * after the reply to the candidate subscription arrives.
     */
    public static String createGatherIceCandidates(String webRtcEndpointId, String sessionId) {
        JSONObject jObj = new JSONObject();
        try {
            jObj .put(ID,REQUEST_GET_ICE_CANDIDATES);
            jObj .put("jsonrpc","2.0");
            jObj .put(METHOD,"invoke");
            JSONObject paramsObj = new JSONObject();
                paramsObj .put(OBJECT,webRtcEndpointId);
                paramsObj .put(OPERATION,"gatherCandidates");
                paramsObj .put(SESSION_ID,sessionId);
            jObj .put(PARAMS,paramsObj);

        } catch (JSONException j){
            j.printStackTrace();
        }
        return jObj.toString();
    }

    /**
     * Sends one local candidate to the endpoint through addIceCandidate. The fixed id "7" matches
     * none of the request constants, so its reply copies no result fields and leads to no
     * follow-up in the client.
     */
    public static String addIceCandidate(String webRtcEndpointId, String sessionId, IceCandidate iceCandidate) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put(ID, "7");
            jObj.put("jsonrpc", "2.0");
            jObj.put(METHOD, "invoke");
            JSONObject params = new JSONObject();
                params.put(OBJECT,webRtcEndpointId);
                params.put(OPERATION,"addIceCandidate");
                JSONObject paramsCandidate = new JSONObject();
                    // The candidate object is tagged with module and type fields next to the three
                    // candidate fields taken from the org.webrtc object.
                    JSONObject candi = new JSONObject();
                        candi.put(__MODULE__,"kurento");
                        candi.put(__TYPE__,"IceCandidate");
                        candi.put(CANDIDATE,iceCandidate.sdp);
                        candi.put(SDP_MLINE_INDEX, iceCandidate.sdpMLineIndex);
                        candi.put(SDP_MID,iceCandidate.sdpMid);
                paramsCandidate .put("candidate",candi);
                params.put(OPERATION_PARAMS, paramsCandidate);
                params.put(SESSION_ID,sessionId);
            jObj .put(PARAMS,params );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObj.toString();
    }

    /**
     * Subscribes to ElementDisconnected events. When one arrives as a notification, the parser
     * raises its finished-call flag.
     */
    public static String createSubscribeMessages(String webRtcEndpointId, String sessionId) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("jsonrpc", "2.0");
            jObj.put(ID, REQUEST_SUBSCRIBE_MESSAGES);
            jObj.put(METHOD, "subscribe");
            JSONObject params = new JSONObject();
                params.put(OBJECT,webRtcEndpointId);
                params.put(TYPE,"ElementDisconnected");
                params.put(SESSION_ID,sessionId);
            jObj .put(PARAMS,params);
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return jObj.toString();
    }

    /**
     * Ends a subscription. The subscription field gets whatever id the caller passes, and the
     * client passes the stored ICE candidate subscription.
     */
    public static String createUnsubscribeMessages(String webRtcEndpointId, String sessionId, String iceCandidateSubscription){
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("jsonrpc", "2.0");
            jObj.put(ID, REQUEST_UNSUBSCRIBE_MESSAGES);
            jObj.put(METHOD, "unsubscribe");
            JSONObject params = new JSONObject();
            params.put(SUBSCRIPTION,iceCandidateSubscription);
            params.put(SESSION_ID,sessionId);
            params.put(OBJECT,webRtcEndpointId);
            jObj.put(PARAMS,params );
        }catch (JSONException j) {
            j.printStackTrace();
        }
        return jObj.toString();
    }

    /**
     * Releases the endpoint with the "release" method. The reply echoes "ReleaseKMS", which makes
     * the client report a client-side disconnect.
     */
    public static String createEndCall(String webRtcEndpointId,String sessionId){
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("jsonrpc", "2.0");
            jObj.put(ID, REQUEST_END_CALL);
            jObj.put(METHOD, "release");
            JSONObject params = new JSONObject();
            params.put(OBJECT,webRtcEndpointId);
            params.put(SESSION_ID,sessionId);
            jObj.put(PARAMS,params);
        } catch (JSONException j){
            j.printStackTrace();
        }
        return jObj.toString();
    }

}
