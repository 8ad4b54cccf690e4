// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static org.dorvorix.stubs.backend.BackendServer.bad;

/**
 * Back-end stand-in (local runs and tests): the spending dashboard (dashBoard/): accounts, items,
 * spending by category (spend type) and by channel, monthly ins and outs, all summed from the
 * history; transaction categories; and supervision (supervision/: a child invites a parent, who
 * accepts or declines; proof of relationship).
 */
final class DashboardHandlers {
    private DashboardHandlers() {
    }

    static void register(BackendServer s) {
        s.get("dashBoard/dashboardAccList", r -> {
            State st = r.state();
            List<Object> list = new ArrayList<>();
            for (State.Account a : st.accountsOf(r.client)) {
                long from = st.txns.stream().filter(t -> t.accountId == a.id).mapToLong(t -> t.date).min().orElse(System.currentTimeMillis());
                String mode = a.clientId != r.client.id ? "REGULAR" : st.client(a.clientId).childOf != null ? "SUPERVISED" : "UNSHARED";
                list.add(J.m("accName", a.name, "accountId", a.id, "ccyId", a.currencyId, "fromDateISO", J.iso(from),
                        "sharedModeType", mode)); // no tillDateISO: the app reads one as a closed account's
            }
            return J.m("dashAccList", list);
        });
        s.post("dashBoard/detailsItemList", r -> J.m("dashboardItemList", items(r, txns(r), t -> true)));
        s.post("dashBoard/spendTypeItemList", r -> {
            long id = r.bLongReq("spendID");
            return J.m("dashboardItemList", items(r, spending(r), t -> category(r.state(), t) == id));
        });
        s.post("dashBoard/spendChannelItemList", r -> {
            long id = r.bLongReq("spendID");
            return J.m("dashboardItemList", items(r, spending(r), t -> channel(t) == id));
        });
        s.post("dashBoard/chartsList", DashboardHandlers::charts);
        s.get("dashBoard/{typeId}/{id}/detailsItem2", r -> Views.txnDetails(r.state(), AccountHandlers.txnOf(r, r.pLong("id"))));
        s.get("dashBoard/tranAvailCategories", r -> J.m("availCategoriesList", r.state().ref.get("categories")));
        s.post("dashBoard/setTranCategory", r -> {
            State st = r.state();
            State.Txn t = AccountHandlers.txnOf(r, r.qLong("tranItemId"));
            long cat = r.qLong("categoryId");
            if (J.list(st.ref, "categories").stream().noneMatch(c -> J.lng(c, "id") == cat)) throw bad("DIP-00195", "Unknown category");
            t.categoryId = cat;
            return null;
        });

        s.post("supervision/inviteSupervisor", DashboardHandlers::invite);
        s.post("supervision/{childID}/acceptRequest", r -> answer(r, true));
        s.post("supervision/{childID}/declineRequest", r -> answer(r, false));
        s.post("supervision/{childId}/saveProofOfRel", r -> {
            r.checkSecretAnswer();
            State.Client child = r.state().client(r.pLong("childId"));
            if (child == null || !State.samePhone(child.supervisorPhone, r.client.phone)) throw bad("DIP-00194", "No supervision request from this client");
            String value = r.bStr("value");
            if (value == null || value.isBlank()) throw bad("DIP-00001", "The document is empty");
            State.Image i = new State.Image();
            i.typeId = 7;
            i.linkId = child.id;
            i.base64 = value;
            i.stateId = ClientHandlers.APPROVED;
            r.client.images.put(7L, i);
            return null;
        });
    }

    // ------------------------------------------------------------------ dashboard

    /** The done transactions of the chosen accounts (all of the client's when none) in the chosen months. */
    private static List<State.Txn> txns(BackendServer.Req r) {
        State st = r.state();
        JsonObject b = r.b();
        List<Long> ids = J.longs(b, "accountIds");
        List<Long> mine = new ArrayList<>();
        for (State.Account a : st.accountsOf(r.client)) mine.add(a.id);
        if (ids.isEmpty()) ids = mine;
        Long months = J.lng(b, "monthCount");
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (months != null) cal.add(Calendar.MONTH, (int) -months.longValue());
        long since = months == null ? Long.MIN_VALUE : cal.getTimeInMillis();
        List<Long> wanted = ids;
        List<State.Txn> out = State.all(st.txns, t -> mine.contains(t.accountId) && wanted.contains(t.accountId) && t.date >= since && t.stateId == 100);
        out.sort(Comparator.comparingLong((State.Txn t) -> t.date).reversed());
        return out;
    }

    private static List<State.Txn> spending(BackendServer.Req r) {
        return State.all(txns(r), t -> "D".equals(t.finType));
    }

    static long category(State st, State.Txn t) {
        return t.categoryId != null ? t.categoryId : J.lng(st.ref, "defaultCategoryId");
    }

    static long channel(State.Txn t) {
        return t.channelId != null ? t.channelId : 4;
    }

    /** DashboardItemList. */
    private static List<Object> items(BackendServer.Req r, List<State.Txn> txns, java.util.function.Predicate<State.Txn> filter) {
        State st = r.state();
        List<Object> out = new ArrayList<>();
        for (State.Txn t : txns) {
            if (!filter.test(t)) continue;
            out.add(J.m("id", t.id, "amount", t.amount, "ccyId", t.ccyId, "ccySymbol", st.symbol(t.ccyId), "feeAmount", t.fee,
                    "feeCcyId", t.feeCcyId, "feeCcySymbol", st.symbol(t.feeCcyId), "finType", t.finType, "fullName", t.fullName,
                    "itemDate", J.plain(t.date), "itemDateISO", J.iso(t.date), "stateId", t.stateId, "typeId", t.typeId, "typeName", t.typeName));
        }
        return out;
    }

    /** The amount in the client's currency at the table's middle rate. */
    private static long inClientCurrency(State st, State.Client c, State.Txn t) {
        long ccy = t.accCcyId != null ? t.accCcyId : t.ccyId;
        long amount = t.accAmount != null ? t.accAmount : t.amount;
        return ccy == c.currencyId ? amount : Math.round(amount * st.rate(c.currencyId) / st.rate(ccy));
    }

    /** ReportChartDataResponseEntity: monthly ins and outs, spending by channel and by category. */
    private static Object charts(BackendServer.Req r) {
        State st = r.state();
        State.Client c = r.client;
        String symbol = st.symbol(c.currencyId);
        Map<Long, long[]> months = new LinkedHashMap<>();
        Map<Long, Long> byChannel = new LinkedHashMap<>(), byCategory = new LinkedHashMap<>();
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        List<State.Txn> list = txns(r);
        list.sort(Comparator.comparingLong(t -> t.date));
        for (State.Txn t : list) {
            long amount = inClientCurrency(st, c, t);
            cal.setTimeInMillis(t.date);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            long[] m = months.computeIfAbsent(cal.getTimeInMillis(), k -> new long[2]);
            if ("C".equals(t.finType)) m[0] += amount;
            else {
                m[1] += amount;
                byChannel.merge(channel(t), amount, Long::sum);
                byCategory.merge(category(st, t), amount, Long::sum);
            }
        }
        List<Object> insAndOuts = new ArrayList<>(), channels = new ArrayList<>(), types = new ArrayList<>();
        for (Map.Entry<Long, long[]> e : months.entrySet())
            insAndOuts.add(J.m("creditAmount", e.getValue()[0], "debitAmount", e.getValue()[1], "monthDate", e.getKey(), "ccySymbol", symbol));
        for (Map.Entry<Long, Long> e : byChannel.entrySet())
            channels.add(J.m("amount", e.getValue(), "ccySymbol", symbol, "spendChannel", name(st, "channels", e.getKey(), "name"), "spendChannelID", e.getKey()));
        for (Map.Entry<Long, Long> e : byCategory.entrySet())
            types.add(J.m("amount", e.getValue(), "ccySymbol", symbol, "spendTypeGroup", name(st, "categories", e.getKey(), "SName"), "spendTypeID", e.getKey()));
        return J.m("reportInsAndOutsList", insAndOuts, "reportSpendChannelList", channels, "reportSpendTypeList", types);
    }

    private static String name(State st, String list, long id, String field) {
        for (JsonObject o : J.list(st.ref, list)) if (J.lng(o, "id") == id) return J.str(o, field);
        return String.valueOf(id);
    }

    // ------------------------------------------------------------------ supervision

    /** A child asks a parent (by phone or e-mail) to supervise it: a tile and a push for the parent. */
    private static Object invite(BackendServer.Req r) {
        r.checkSecretAnswer();
        State st = r.state();
        State.Client child = r.client;
        String who = r.bStr("value");
        State.Client parent = who == null ? null : who.contains("@")
                ? State.find(st.clients, x -> who.equalsIgnoreCase(x.email)) : st.clientByPhone(who);
        if (parent == null) throw bad("DIP-00191", "No client has this phone number or e-mail address.");
        if (parent.id == child.id) throw bad("DIP-00192", "You cannot supervise yourself.");
        if (child.childOf != null) throw bad("DIP-00193", "You already have a supervisor.");
        child.supervisorPhone = parent.phone;
        st.tiles.removeIf(t -> t.clientId == child.id && (t.reqTypeId == 200 || t.reqTypeId == 220));
        tile(st, child, 210, null, "Waiting for " + parent.fullName() + " to accept.");
        tile(st, parent, 240, child.id, child.fullName() + " asks you to be their supervisor.");
        st.push(parent, "type", "supervisioninvitation", "alert", child.fullName() + " asks you to be their supervisor.");
        return null;
    }

    private static void tile(State st, State.Client c, long type, Long linkId, String message) {
        State.Tile t = new State.Tile();
        t.id = st.newId();
        t.clientId = c.id;
        t.reqTypeId = type;
        t.linkId = linkId;
        t.message = message;
        t.shortName = message;
        t.priority = 1;
        st.tiles.add(t);
    }

    private static State.Client childOf(BackendServer.Req r, long childId) {
        State.Client child = r.state().client(childId);
        if (child == null || !State.samePhone(child.supervisorPhone, r.client.phone) || child.childOf != null)
            throw bad("DIP-00194", "No supervision request from this client");
        return child;
    }

    private static Object answer(BackendServer.Req r, boolean accept) {
        State st = r.state();
        if (accept) r.checkSecretAnswer();
        State.Client child = childOf(r, r.pLong("childID"));
        State.Client parent = r.client;
        st.tiles.removeIf(t -> t.clientId == parent.id && t.reqTypeId == 240 && child.id == (t.linkId == null ? -1 : t.linkId));
        st.tiles.removeIf(t -> t.clientId == child.id && t.reqTypeId == 210);
        if (accept) {
            boolean restore = parent.images.containsKey(7L);
            child.childOf = parent.id;
            st.push(child, "type", "supervisionok", "alert", parent.fullName() + " is now your supervisor.");
            st.push(parent, "type", "supervisorok", "alert", "You now supervise " + child.fullName() + ".");
            return J.m("value", restore);
        }
        child.supervisorPhone = null;
        tile(st, child, 220, null, parent.fullName() + " declined your request.");
        st.push(child, "type", "superinvitationdecline", "alert", parent.fullName() + " declined your request.");
        return null;
    }
}
