// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Back-end stand-in (local runs and tests): the JSON shapes several endpoints share, built from the
 * state (accounts, cards, transactions, notifications) with the field names of the app's entities.
 */
final class Views {
    private Views() {
    }

    static long available(State.Account a) {
        return a.balance - a.blockedAmount;
    }

    static String cardStatus(State.Card k) {
        if (k.blocked) return "BLOCKED";
        if (k.frozen) return "FROZEN";
        return k.state;
    }

    /** PlasticCardEntity / VirtualCardEntity; with no card, what can be opened. */
    static Object card(State st, State.Account a, boolean plastic) {
        State.Card k = st.card(a, plastic);
        JsonObject ccy = st.currency(a.currencyId);
        boolean canOpen = k == null && J.bool(ccy, plastic ? "canOpenPlastic" : "canOpenVirtual");
        boolean canLink = plastic && k == null && J.bool(J.obj(st.ref, "appConfig"), "isLinkingCardEnabled");
        if (k == null) return J.m("canOpen", canOpen, "canReorder", false, "canUnblock", false, "canLink", canLink, "canUnlink", false);
        return J.m("id", k.id, "maskedPan", k.masked(), "cardStatus", cardStatus(k), "canOpen", false,
                "canReorder", k.blocked, "canUnblock", k.frozen || k.blocked, "canLink", false, "canUnlink", false,
                "tokenRefId", k.tokenRefId, "inControlCpnId", k.incontrolCpnId, "network", k.network);
    }

    /** The app's domain PaymentCard as Gson reads it (SimplifiedAccountEntity's cards). */
    static Object paymentCard(State st, State.Account a, boolean plastic) {
        State.Card k = st.card(a, plastic);
        if (k == null) return null;
        return J.m("id", k.id, "maskedPan", k.masked(), "accountId", a.id, "tokenReferenceId", k.tokenRefId == null ? "" : k.tokenRefId,
                "inControlCpnId", k.incontrolCpnId == null ? 0L : k.incontrolCpnId, "type", plastic ? "PLASTIC" : "VIRTUAL",
                "state", k.frozen || k.blocked ? "NONE" : k.state, "network", k.network,
                "canOpen", false, "canReorder", k.blocked, "canUnblock", k.frozen || k.blocked, "canUnlink", false, "canLink", false);
    }

    /** AccountNetworkEntity, as seen by client c. */
    static Map<String, Object> account(State st, State.Client c, State.Account a) {
        boolean own = a.clientId == c.id;
        State.Client owner = st.client(a.clientId);
        return J.m("id", a.id, "accountName", a.name, "ccy", st.ccy(a.currencyId), "ccyId", a.currencyId,
                "balance", a.balance, "availableBalance", available(a), "blocked", a.blockedAmount,
                "main", a.main && own, "own", own, "shared", !own,
                "myShared", own && State.find(a.shares, s -> s.accepted && !s.cancelled) != null,
                "supervised", owner.childOf != null, "ownerId", a.clientId, "state", a.state,
                "default", a.isDefault && own, "plasticCard", card(st, a, true), "virtualCard", card(st, a, false));
    }

    /** The short account shape of the payment answers (srcAccount, SrcAccount, AccountEntity). */
    static Map<String, Object> shortAccount(State st, State.Account a) {
        State.Card v = st.card(a, false);
        return J.m("id", a.id, "accountName", a.name, "availableBalance", available(a), "balance", a.balance,
                "ccy", st.ccy(a.currencyId), "ccyID", a.currencyId, "isDefault", a.isDefault, "main", a.main,
                "own", true, "shared", false, "supervised", false,
                "pendingIn", 0L, "pendingOut", 0L, "virtualCardId", v == null ? null : v.id);
    }

    /** SimplifiedAccountEntity. */
    static Object simplifiedAccount(State st, State.Client c, State.Account a) {
        boolean own = a.clientId == c.id;
        return J.m("accountId", a.id, "accountName", a.name, "availableBalance", available(a), "balance", a.balance,
                "blocked", a.blockedAmount, "ccy", st.ccy(a.currencyId), "ccyId", a.currencyId, "isDefault", a.isDefault && own,
                "isMyShared", own && !a.shares.isEmpty(), "isSupervised", false, "main", a.main && own, "own", own,
                "shared", !own, "state", a.state, "virtualCard", paymentCard(st, a, false), "plasticCard", paymentCard(st, a, true));
    }

    static String stateName(long stateId) {
        if (stateId == 100) return "Done";
        if (stateId == 50) return "Waiting for acceptance";
        if (stateId == 40) return "Waiting other side";
        if (stateId == -10) return "Cancelled";
        if (stateId == -60) return "Reversed";
        if (stateId == 0) return "Processing";
        return "Error";
    }

    /** TransactionNetworkEntity. */
    static Object txnItem(State st, State.Txn t) {
        return J.m("id", t.id, "amount", t.amount, "ccyId", t.ccyId, "ccySymbol", st.symbol(t.ccyId),
                "feeAmount", t.fee, "feeCcyId", t.feeCcyId, "feeCcySymbol", st.symbol(t.feeCcyId), "finType", t.finType,
                "fullName", t.fullName, "itemDateISO", J.iso(t.date), "stateId", t.stateId, "stateName", stateName(t.stateId),
                "typeId", t.typeId, "typeName", t.typeName);
    }

    static String categoryName(State st, Long id) {
        if (id == null) return null;
        for (JsonObject c : J.list(st.ref, "categories")) if (J.lng(c, "id").equals(id)) return J.str(c, "SName");
        return null;
    }

    /** TransactionDetailsEntity / GetDashboardItemDetailsResponseEntity / NotificationDetailsEntity; a card top-up's details are its card's masked number. */
    static Map<String, Object> txnDetails(State st, State.Txn t) {
        State.Account a = State.find(st.accounts, x -> x.id == t.accountId);
        long accCcy = t.accCcyId != null ? t.accCcyId : t.ccyId;
        long accAmount = t.accAmount != null ? t.accAmount : t.amount;
        double rate = t.rate != null ? t.rate : 1.0;
        return J.m("tranId", t.id, "tranItemId", t.id, "typeId", t.typeId, "fullName", t.fullName, "dtails", t.typeId == 7 ? t.maskedPan : t.note,
                "eventDate", J.plain(t.date), "eventDateISO", J.iso(t.date), "itemDateISO", J.iso(t.date),
                "stateId", t.stateId, "trnAmount", t.amount, "trnCcyId", t.ccyId, "trnCcySymbol", st.symbol(t.ccyId),
                "accAmount", accAmount, "accCcyId", accCcy, "accCcySymbol", st.symbol(accCcy),
                "rate", rate, "rateRev", 1.0 / rate, "trnFeeAmount", t.fee, "trnFeeCcyId", t.feeCcyId,
                "trnFeeCcySymbol", st.symbol(t.feeCcyId), "trnType", t.typeName, "convFeeAmount", 0L,
                "convFeeCcyId", accCcy, "convFeeCcySymbol", st.symbol(accCcy), "notifyTypeName", t.typeName,
                "accountName", a == null ? null : a.name, "maskedPan", t.maskedPan, "madeBy", t.madeBy,
                "category", categoryName(st, t.categoryId), "note", t.note, "finType", t.finType,
                "status", stateName(t.stateId), "finishDate", t.stateId == 100 ? J.iso(t.date) : null);
    }

    /** NotificationEntity. */
    static Object notification(State st, State.Notification n) {
        return J.m("detailsRef", n.detailsRef, "typeId", n.typeId, "notifyId", n.id, "tranId", n.tranId,
                "priority", n.priority, "stateId", n.stateId, "stateName", n.stateName != null ? n.stateName : stateName(n.stateId),
                "notifyTypeName", n.typeName, "notifyDate", J.plain(n.date), "notifyDateISO", J.iso(n.date),
                "fullName", n.fullName, "ccyId", n.ccyId, "ccySymbol", st.symbol(n.ccyId), "amount", n.amount,
                "feeCcyId", n.feeCcyId, "feeCcySymbol", st.symbol(n.feeCcyId), "feeAmount", n.feeAmount,
                "finType", n.finType, "avlActions", n.avlActions, "isRead", n.read);
    }

    /** NotificationDetailsEntity: the transaction's details, or the notification's own. */
    static Object notificationDetails(State st, State.Notification n) {
        State.Txn t = State.find(st.txns, x -> x.id == n.tranId && x.clientId == n.clientId);
        Map<String, Object> d = t != null ? txnDetails(st, t) : J.m("tranId", n.tranId, "fullName", n.fullName,
                "dtails", n.note, "eventDate", J.plain(n.date), "eventDateISO", J.iso(n.date), "stateId", n.stateId,
                "trnAmount", n.amount, "trnCcyId", n.ccyId, "trnCcySymbol", st.symbol(n.ccyId),
                "accAmount", n.amount, "accCcyId", n.ccyId, "accCcySymbol", st.symbol(n.ccyId), "rate", 1.0, "rateRev", 1.0,
                "trnFeeAmount", n.feeAmount, "trnFeeCcyId", n.feeCcyId, "trnFeeCcySymbol", st.symbol(n.feeCcyId),
                "note", n.note, "finType", n.finType, "status", stateName(n.stateId));
        d.put("typeId", n.typeId);
        d.put("trnType", n.typeName);
        d.put("notifyId", n.id);
        d.put("notifyTypeName", n.typeName);
        d.put("notifyDate", J.plain(n.date));
        d.put("notifyDateISO", J.iso(n.date));
        d.put("avlActions", n.avlActions);
        return d;
    }
}
