/*
 * Turns each text message from the media server's WebSocket into updates on a KurentoModel, plus
 * two flags that the caller reads after each call. Messages without an "id" are handled as
 * notifications. An ElementDisconnected event raises the finished-call flag, and anything else is
 * read as a remote ICE candidate and stored on the model. Messages with an "id" are replies to
 * requests built by KurentoRequests, and its id constants choose which result fields are copied.
 * The boolean result only says whether parsing got through without a JSONException.
 */
package org.dorvorix.core.videocall.json;

import org.dorvorix.core.videocall.model.KurentoModel;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

public class KurentoJsonParse {

    private static final String ID="id";
    private static final String DATA="data";
    private static final String VALUE="value";
    private static final String PARAMS="params";
    private static final String RESULT="result";
    private static final String TYPE="type";
    private static final String SESSION_ID="sessionId";
    private static final String WEB_RTC_ENDPOINT="webRtcEndPointLocal";
    private static final String ELEMENT_DISCONNECTED="ElementDisconnected";

    private static final String CANDIDATE = "candidate";
    private static final String SDP_MLINE_INDEX = "sdpMLineIndex";
    private static final String SDP_MID = "sdpMid";

    /**
     * Only ParseJson sets this, and only ever to true.
     */
    private boolean isKurentoFinishedCall;
    /**
     * True after a candidate notification and false after any reply with an id; an
     * ElementDisconnected message leaves it as it was.
     */
    private boolean isCnadidate;

    public boolean isKurentoFinishedCall() {
        return isKurentoFinishedCall;
    }

    public void setIsKurentoFinishedCall(boolean kurentoFinishedCall) {
        isKurentoFinishedCall = kurentoFinishedCall;
    }

    public boolean isCnadidate() {
        return isCnadidate;
    }

    public void setIsCnadidate(boolean cnadidate) {
        isCnadidate = cnadidate;
    }

    public boolean ParseJson(String scannedMessage,KurentoModel kurentoModel){
        try {
            JSONObject paramsObj = new JSONObject(scannedMessage);
            // isNull is true both for a missing "id" and for an explicit JSON null, so both take
            // the notification path.
            if (paramsObj.isNull(ID)) {
                JSONObject dataObj =paramsObj.
                        getJSONObject(PARAMS).
                        getJSONObject(VALUE).
                        getJSONObject(DATA);
                // The disconnect check comes first and returns before any candidate field is
                // looked up.
                if(dataObj.getString(TYPE).equals(ELEMENT_DISCONNECTED)){
                    setIsKurentoFinishedCall(true);
                    return true;
                }
                JSONObject candidateObj = dataObj.getJSONObject(CANDIDATE);
                String candidate = candidateObj.getString(CANDIDATE);
                int sdpMLineIndex = candidateObj.getInt(SDP_MLINE_INDEX);
                String sdpMid  = candidateObj.getString(SDP_MID);
                // The org.webrtc constructor takes sdpMid first, then the m-line index, then the
                // candidate line, which is not the order the fields are read above.
                IceCandidate ice =new IceCandidate(sdpMid, sdpMLineIndex, candidate);
                kurentoModel.setIceCandidate(ice);
                setIsCnadidate(true);
            } else {
                setIsCnadidate(false);
                // The id is stored even when no case below matches, so the client can still route
                // replies such as ReleaseKMS that have no parsed result.
                String requestID = paramsObj.getString(ID);
                kurentoModel.setRequestID(requestID);
                switch(requestID){
                    case KurentoRequests.REQUEST_PROCESS_OFFER:{
                        JSONObject resultObj = paramsObj.getJSONObject(RESULT);
                        kurentoModel.setSessionId(resultObj.getString(SESSION_ID));
                        kurentoModel.setSdp(resultObj.getString(VALUE));
                       break;
                    }
                    case KurentoRequests.REQUEST_ICE_CANDIDATES_CUBSCRITPION:{
                        JSONObject resultObj = paramsObj.getJSONObject(RESULT);
                        kurentoModel.setSessionId(resultObj.getString(SESSION_ID));
                        kurentoModel.setIceCandidateSubscription(resultObj.getString(VALUE));
                        break;
                    }
                    case KurentoRequests.REQUEST_SUBSCRIBE_MESSAGES:{
                        JSONObject resultObj = paramsObj.getJSONObject(RESULT);
                        kurentoModel.setSessionId(resultObj.getString(SESSION_ID));
                        kurentoModel.setMessagesSubscription(resultObj.getString(VALUE));
                        break;
                    }
                }

            }

        } catch (JSONException e1) {
            // Any missing key or wrong type in the expected shape lands here; the false return
            // makes the client report a rejected call.
            e1.printStackTrace();
            return false;
        }

        return true;
    }

}
