// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import static org.dorvorix.stubs.backend.BackendServer.bad;

/**
 * Back-end stand-in (local runs and tests): tiles (tile/), notifications and statements
 * (dashBoard/), 3-D Secure purchase confirmations (tds/) and the PLS programme (playIt/).
 */
final class MessageHandlers {
    private MessageHandlers() {
    }

    static void register(BackendServer s) {
        s.get("tile/getMessages2", r -> {
            State st = r.state();
            List<Object> list = new ArrayList<>();
            long unread = 0;
            for (State.Tile t : State.all(st.tiles, t -> t.clientId == r.client.id && !t.historyScreen)) {
                list.add(tile(t));
                if (!t.read) unread++;
            }
            for (State.Notification n : st.notifications) if (n.clientId == r.client.id && !n.read) unread++;
            return J.m("communicationTileList", list, "unreadMessageCount", unread);
        });
        s.get("tile/getMainScreenMessages", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Tile t : State.all(r.state().tiles, t -> t.clientId == r.client.id && t.historyScreen && !t.read)) list.add(tile(t));
            return J.m("communicationTileList", list, "unreadMessageCount", (long) list.size());
        });
        s.post("tile/{cTileId}/markAsRead", r -> {
            tileOf(r, r.pLong("cTileId")).read = true;
            return null;
        });
        s.post("tile/markMessagesAsRead", r -> {
            for (long id : ids(r.body)) tileOf(r, id).read = true;
            return null;
        });

        s.get("dashBoard/notifyList2", r -> {
            List<State.Notification> mine = State.all(r.state().notifications, n -> n.clientId == r.client.id);
            mine.sort(Comparator.comparingLong((State.Notification n) -> n.date).reversed());
            List<Object> list = new ArrayList<>();
            for (State.Notification n : mine) list.add(Views.notification(r.state(), n));
            return J.m("notificationList", list);
        });
        s.post("dashBoard/notifyDetails3", r -> Views.notificationDetails(r.state(), notificationOf(r, r.b())));
        s.post("dashBoard/markNotificationAsRead", r -> {
            notificationOf(r, r.b()).read = true;
            return null;
        });
        s.post("dashBoard/markAllAsRead", r -> {
            for (JsonObject n : J.list(r.b(), "notifications")) notificationOf(r, n).read = true;
            for (long id : J.longs(r.b(), "tileIds")) tileOf(r, id).read = true;
            return null;
        });
        s.post("dashBoard/markNotificationListAsRead", r -> {
            for (JsonObject n : J.list(r.b(), "notifications")) notificationOf(r, n).read = true;
            return null;
        });
        s.get("dashBoard/customerStatementRequestList", r -> J.m("statementRequestList", statementMonths(r.state(), r.client)));
        s.put("dashBoard/sendCustomerStatements", MessageHandlers::sendStatements);

        s.post("tds/{tranId}/tranAccept", r -> secureTransaction(r, true));
        s.post("tds/{tranId}/tranDecline", r -> secureTransaction(r, false));

        s.get("playIt/getPlsNavigation", MessageHandlers::plsNavigation);
        s.open("GET", "pages/pls", r -> BackendServer.Raw.html("<html><body><h1>" + J.str(J.obj(r.state().ref, "pls"), "title")
                + "</h1><p>" + J.str(J.obj(r.state().ref, "pls"), "welcome") + "</p></body></html>"));
        s.get("playIt/getClientQuestions", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement q : r.state().ref.getAsJsonArray("plsQuestions"))
                list.add(J.m("typeId", q.getAsString(), "selected", r.client.plsAnswers.getOrDefault(q.getAsString(), false)));
            return J.m("clientQuestions", list);
        });
        s.post("playIt/saveClientAnswer", r -> {
            for (JsonObject q : J.list(r.b(), "clientQuestions")) r.client.plsAnswers.put(J.str(q, "typeId"), J.bool(q, "selected"));
            return null;
        });
    }

    // ------------------------------------------------------------------ tiles

    private static Object tile(State.Tile t) {
        return J.m("cTileId", t.id, "doBlock", t.doBlock, "isRead", t.read, "linkId", t.linkId, "message", t.message,
                "priority", t.priority, "reqTypeId", t.reqTypeId, "shortName", t.shortName);
    }

    private static State.Tile tileOf(BackendServer.Req r, long id) {
        State.Tile t = State.find(r.state().tiles, x -> x.id == id && x.clientId == r.client.id);
        if (t == null) throw bad("DIP-00110", "No such message");
        return t;
    }

    /** Every number in the body: a list, or the lists inside an object (field names vary). */
    static List<Long> ids(JsonElement body) {
        List<Long> out = new ArrayList<>();
        if (body == null || body.isJsonNull()) return out;
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) out.addAll(ids(e));
        } else if (body.isJsonObject()) {
            for (String k : body.getAsJsonObject().keySet()) out.addAll(ids(body.getAsJsonObject().get(k)));
        } else if (body.isJsonPrimitive() && body.getAsJsonPrimitive().isNumber()) {
            out.add(body.getAsLong());
        }
        return out;
    }

    // ------------------------------------------------------------------ notifications

    private static State.Notification notificationOf(BackendServer.Req r, JsonObject ids) {
        Long id = J.lng(ids, "notifyId");
        String ref = J.str(ids, "detailsRef");
        State.Notification n = State.find(r.state().notifications, x -> x.clientId == r.client.id
                && (id != null && x.id == id || ref != null && !ref.isEmpty() && ref.equals(x.detailsRef)));
        if (n == null) throw bad("DIP-00111", "No such notification");
        return n;
    }

    /** Adds a notification for the client and queues its push (with DetailsRef, or of the given type; none without an alert). */
    static State.Notification notify(State st, State.Client c, long typeId, String typeName, long tranId, String fullName,
                                     long amount, long ccyId, long fee, String finType, String avlActions, String note,
                                     String pushType, String alert) {
        State.Notification n = new State.Notification();
        n.id = st.newId();
        n.clientId = c.id;
        n.typeId = typeId;
        n.typeName = typeName;
        n.tranId = tranId;
        n.fullName = fullName;
        n.amount = amount;
        n.ccyId = ccyId;
        n.feeAmount = fee;
        n.feeCcyId = ccyId;
        n.finType = finType;
        n.avlActions = avlActions;
        n.note = note;
        n.priority = avlActions.isEmpty() ? 1 : 2;
        n.stateId = avlActions.isEmpty() ? 100 : 50;
        n.date = System.currentTimeMillis();
        n.detailsRef = "N" + n.id;
        st.notifications.add(n);
        if (alert == null) return n;
        if (pushType != null) st.push(c, "type", pushType, "alert", alert, "mainPhone", c.phone);
        else st.push(c, "type", "appverifytrn", "alert", alert, "DetailsRef", n.detailsRef);
        return n;
    }

    /** The notifications of a transaction lose their actions once it is answered. */
    static void settle(State st, long tranId, long stateId) {
        for (State.Notification n : st.notifications) {
            if (n.tranId != tranId) continue;
            n.avlActions = "";
            n.stateId = stateId;
            n.stateName = null;
            n.read = true;
        }
    }

    // ------------------------------------------------------------------ statements

    /** The months (up to the last twelve) in which the client's accounts have history. */
    private static List<Object> statementMonths(State st, State.Client c) {
        Set<String> months = new LinkedHashSet<>();
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long since = System.currentTimeMillis() - 366L * 24 * 3600 * 1000;
        List<State.Txn> mine = State.all(st.txns, t -> t.clientId == c.id && t.date >= since);
        mine.sort(Comparator.comparingLong((State.Txn t) -> t.date).reversed());
        List<Object> out = new ArrayList<>();
        for (State.Txn t : mine) {
            cal.setTimeInMillis(t.date);
            long month = cal.get(Calendar.MONTH) + 1, year = cal.get(Calendar.YEAR);
            if (months.add(month + ":" + year)) out.add(J.m("month", month, "year", year));
        }
        return out;
    }

    private static Object sendStatements(BackendServer.Req r) {
        State.Client c = r.client;
        if (c.email == null || !c.emailVerified) throw bad("DIP-00112", "Add and confirm an e-mail address first.");
        List<JsonObject> wanted = J.list(r.b(), "statementRequestList");
        if (wanted.isEmpty()) throw bad("DIP-00001", "Choose at least one month");
        for (JsonObject m : wanted) c.statements.add(J.lng(m, "month") + ":" + J.lng(m, "year") + " -> " + c.email);
        return null;
    }

    // ------------------------------------------------------------------ 3-D Secure purchases

    /** A card purchase waiting for the client's confirmation: accept books it, decline cancels it. */
    private static Object secureTransaction(BackendServer.Req r, boolean accept) {
        State st = r.state();
        long id = r.pLong("tranId");
        State.Txn t = State.find(st.txns, x -> x.id == id && x.clientId == r.client.id && x.typeId == 50);
        if (t == null) throw bad("DIP-00113", "No such payment to confirm");
        if (t.stateId != 50) throw bad("DIP-00114", "The payment has already been answered");
        State.Account a = st.account(r.client, t.accountId);
        if (accept) {
            if (Views.available(a) < t.amount) throw bad("DIP-00372", "Not enough funds");
            a.balance -= t.amount;
            t.stateId = 100;
        } else {
            t.stateId = -10;
        }
        t.date = System.currentTimeMillis();
        settle(st, t.id, t.stateId);
        return null;
    }

    // ------------------------------------------------------------------ PLS

    private static Object plsNavigation(BackendServer.Req r) {
        State st = r.state();
        State.Client c = r.client;
        JsonObject pls = J.obj(st.ref, "pls");
        if (!"FDD".equals(c.ddStatus) && !"SDD".equals(c.ddStatus))
            return J.m("status", "SHOW_MESSAGE", "message", J.str(pls, "notAvailableMessage"), "plsUrl", "");
        if (!c.plsAnswers.getOrDefault("MC_PLS_TNC", false) || !c.plsAnswers.getOrDefault("MC_PLS_STATS", false))
            return J.m("status", "SHOW_CHECKBOXES", "message", "", "plsUrl", "");
        return J.m("status", "GOTO_PLS", "message", "",
                "plsUrl", "http://127.0.0.1:" + r.server.port() + BackendServer.BASE + "pages/pls?client=" + c.id);
    }
}
