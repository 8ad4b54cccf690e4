// Stand-in of the Kurento media server for local runs and tests (part of the back-end stand-in, see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in of the Kurento media server for local runs and tests: JSON-RPC over WebSocket on
 * localhost with only what the app's core/videocall client uses (invoke processOffer,
 * gatherCandidates, addIceCandidate; subscribe OnIceCandidate / ElementDisconnected; unsubscribe;
 * release). Endpoints are made by the back-end stand-in when a video call is requested; the back
 * officer's hang-up sends ElementDisconnected. No media flows.
 */
final class KurentoStub extends WebSocketServer {

    /** Endpoint id -> back officer name; the endpoints a requested call may use. */
    private final Map<String, String> endpoints = new ConcurrentHashMap<>();
    /** Connection -> endpoint id it negotiates, once it has subscribed to ElementDisconnected. */
    private final Map<WebSocket, String> disconnectSubscribers = new ConcurrentHashMap<>();
    private final Set<String> released = ConcurrentHashMap.newKeySet();
    private final CountDownLatch started = new CountDownLatch(1);

    KurentoStub() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    @Override
    public void start() {
        super.start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    String url() {
        return "ws://127.0.0.1:" + getPort() + "/kurento";
    }

    /** A WebRtcEndpoint for a new call with the named back officer. */
    String newEndpoint(String backOfficer) {
        String id = UUID.randomUUID() + "_kurento.MediaPipeline/" + UUID.randomUUID() + "_kurento.WebRtcEndpoint";
        endpoints.put(id, backOfficer);
        return id;
    }

    /** The back officer hangs up: every subscribed client gets ElementDisconnected. */
    void disconnectAll() {
        for (Map.Entry<WebSocket, String> e : disconnectSubscribers.entrySet()) {
            JsonObject data = new JsonObject();
            data.addProperty("source", e.getValue());
            data.addProperty("type", "ElementDisconnected");
            e.getKey().send(event(e.getValue(), "ElementDisconnected", data));
            released.add(e.getValue());
        }
        disconnectSubscribers.clear();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        disconnectSubscribers.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject req = JsonParser.parseString(message).getAsJsonObject();
        String id = J.str(req, "id");
        String method = J.str(req, "method");
        JsonObject params = J.obj(req, "params");
        String object = J.str(params, "object");
        String session = J.str(params, "sessionId");
        if (session == null || session.isBlank()) session = UUID.randomUUID().toString();
        // Requests whose params name no endpoint from newEndpoint, or a released one, get error
        // 40101 here, so Kurento's create and other calls without an object are never served.
        if (object == null || !endpoints.containsKey(object) || released.contains(object)) {
            conn.send(error(id, 40101, "Object '" + object + "' not found"));
            return;
        }
        switch (method == null ? "" : method) {
            case "invoke": {
                String op = J.str(params, "operation");
                if ("processOffer".equals(op)) {
                    String offer = J.str(J.obj(params, "operationParams"), "offer");
                    if (offer == null) {
                        conn.send(error(id, 40001, "offer is required"));
                        return;
                    }
                    // The answer is the offer with its setup, ICE credentials and origin lines
                    // swapped for fixed ones, not one negotiated by a media pipeline as on
                    // Kurento.
                    conn.send(result(id, session, answer(offer)));
                } else if ("gatherCandidates".equals(op)) {
                    conn.send(result(id, session, null));
                    JsonObject candidate = new JsonObject();
                    candidate.addProperty("__module__", "kurento");
                    candidate.addProperty("__type__", "IceCandidate");
                    // One fixed host candidate on this server's port is the only candidate ever
                    // sent, unlike Kurento, which gathers real ones.
                    candidate.addProperty("candidate", "candidate:1 1 UDP 2013266431 127.0.0.1 " + getPort() + " typ host");
                    candidate.addProperty("sdpMLineIndex", 0);
                    candidate.addProperty("sdpMid", "0");
                    JsonObject data = new JsonObject();
                    data.addProperty("source", object);
                    data.addProperty("type", "OnIceCandidate");
                    data.add("candidate", candidate);
                    // The event goes out whether or not the client subscribed to OnIceCandidate.
                    conn.send(event(object, "OnIceCandidate", data));
                } else if ("addIceCandidate".equals(op)) {
                    // The client's candidate is ignored.
                    conn.send(result(id, session, null));
                } else {
                    conn.send(error(id, 40105, "Unknown operation " + op));
                }
                return;
            }
            case "subscribe": {
                if ("ElementDisconnected".equals(J.str(params, "type"))) disconnectSubscribers.put(conn, object);
                conn.send(result(id, session, UUID.randomUUID().toString()));
                return;
            }
            case "unsubscribe":
                // The subscription id is ignored; an ElementDisconnected subscription stays in
                // place, so disconnectAll still reaches it.
                conn.send(result(id, session, null));
                return;
            case "release":
                released.add(object);
                disconnectSubscribers.remove(conn);
                conn.send(result(id, session, null));
                return;
            default:
                conn.send(error(id, -32601, "Method not found"));
        }
    }

    /** An SDP answer mirroring the offer's media sections. */
    private static String answer(String offer) {
        StringBuilder sdp = new StringBuilder();
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("a=setup:actpass")) line = "a=setup:active";
            else if (line.startsWith("a=ice-ufrag:")) line = "a=ice-ufrag:kms1";
            else if (line.startsWith("a=ice-pwd:")) line = "a=ice-pwd:kurentostandinpassword00";
            else if (line.startsWith("o=")) line = "o=- 3600000000 3600000000 IN IP4 127.0.0.1";
            if (!line.isEmpty()) sdp.append(line).append("\r\n");
        }
        return sdp.toString();
    }

    private static String result(String id, String session, String value) {
        JsonObject result = new JsonObject();
        result.addProperty("sessionId", session);
        if (value != null) result.addProperty("value", value);
        JsonObject o = new JsonObject();
        o.addProperty("jsonrpc", "2.0");
        o.addProperty("id", id);
        o.add("result", result);
        return o.toString();
    }

    private static String error(String id, int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("jsonrpc", "2.0");
        o.addProperty("id", id);
        o.add("error", err);
        return o.toString();
    }

    private static String event(String object, String type, JsonObject data) {
        JsonObject value = new JsonObject();
        value.add("data", data);
        value.addProperty("object", object);
        value.addProperty("type", type);
        JsonObject params = new JsonObject();
        params.add("value", value);
        JsonObject o = new JsonObject();
        o.addProperty("jsonrpc", "2.0");
        o.addProperty("method", "onEvent");
        o.add("params", params);
        return o.toString();
    }
}
