// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonObject;

import static org.dorvorix.stubs.backend.BackendServer.bad;

/**
 * Back-end stand-in (local runs and tests): videoCall/. A requested call makes a WebRtcEndpoint on
 * the Kurento stand-in and queues the "videocall" push (webRtcEndPointLocal, ticketId) for the
 * device; callServer gives the Kurento stand-in's address.
 */
final class VideoCallHandlers {
    private VideoCallHandlers() {
    }

    static void register(BackendServer s) {
        s.open("POST", "videoCall/requestVideoCall2/{phone}", r -> {
            State st = r.state();
            JsonObject vc = J.obj(st.ref, "videoCall");
            if (!J.bool(J.obj(st.ref, "appConfig"), "isVideoCallsEnabled")) throw bad("DIP-00120", "Video calls are not available");
            String phone = r.p("phone");
            if (State.digits(phone).length() < 9) throw bad("DIP-00108", "The phone number is not valid");
            String token = r.bStr("devToken");
            if (token == null || token.isEmpty()) throw bad("DIP-00001", "devToken is required");
            String officer = J.str(vc, "backOfficerName");
            String endpoint = r.server.kurento().newEndpoint(officer);
            st.pushTo(token, "type", "videocall", "webRtcEndPointLocal", endpoint, "ticketId", officer, "mainPhone", State.digits(phone));
            return null;
        });
        s.open("GET", "videoCall/callServer", r -> J.m("value", r.server.kurentoUrl()));
        s.open("GET", "videoCall/userInfo", r -> {
            JsonObject vc = J.obj(r.state().ref, "videoCall");
            if (!J.str(vc, "backOfficerName").equals(r.q("ticketId"))) throw bad("DIP-00121", "No such ticket");
            return J.m("value", J.str(vc, "backOfficerAvatar"), "name", J.str(vc, "backOfficerName"));
        });
    }
}
