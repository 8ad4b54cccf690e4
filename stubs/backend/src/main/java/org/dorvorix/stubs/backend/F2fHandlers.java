// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.dorvorix.stubs.backend.BackendServer.bad;

/**
 * Back-end stand-in (local runs and tests): face-to-face payments (f2f/) by QR code and the QR
 * look-up (qr/getQrType). A payer's QR (F2F_SEND) reserves the money until someone receives it; a
 * receiver's QR (F2F_RECEIVE) waits for a payer. Either side that made the QR can cancel it; the
 * other side's action moves the money and pushes f2fpay / f2fget to the QR's maker.
 */
final class F2fHandlers {
    private F2fHandlers() {
    }

    static void register(BackendServer s) {
        s.post("f2f/computeSendMoneyRequest2", r -> {
            State.Account src = r.state().account(r.client, r.bLongReq("srcAccountId"));
            return sending(PaymentHandlers.calc(r.state(), src, src.currencyId, null, r.bLong("dstAmount"), "buy", "f2f"));
        });
        s.post("f2f/sendMoneyRequest2", F2fHandlers::sendMoneyRequest);
        s.post("f2f/setupSourceForPaymentRequest", F2fHandlers::setupSource);
        s.post("f2f/doSendMoney2", F2fHandlers::doSendMoney);
        s.post("f2f/computeRecieveMoneyRequest", r -> {
            State st = r.state();
            State.Account dst = st.account(r.client, r.bLongReq("dstAccountId"));
            long amount = r.bLongReq("dstAmount");
            if (amount <= 0) throw bad("DIP-00154", "Enter an amount");
            return J.m("destName", r.client.fullName(), "dstAccountId", dst.id, "dstAmount", amount, "dstCurrencyId", dst.currencyId,
                    "dstFeeAmount", 0L, "dstFeeCurrencyId", dst.currencyId, "fxFixedSide", "buy", "isEnoughFunds", true, "isFeeEnoughFunds", true);
        });
        s.post("f2f/recieveMoneyRequest", F2fHandlers::receiveMoneyRequest);
        s.post("f2f/doReceiveMoney", F2fHandlers::doReceiveMoney);
        s.get("f2f/payInfo/{qrCode}", r -> {
            State.F2f f = open(r.state(), r.p("qrCode"));
            if (f.clientId == r.client.id) throw bad("DIP-00180", "This is your own code");
            return J.m("destName", f.destName, "dstAmount", f.amount, "dstCurrencyId", f.ccyId, "qrCode", f.qrCode, "note", f.note);
        });
        s.post("f2f/cancelSendMoney/{qrCode}", r -> cancel(r, "SEND"));
        s.post("f2f/cancelReceiveMoney/{qrCode}", r -> cancel(r, "RECEIVE"));
        s.put("payments/reversePayment", F2fHandlers::reverse);
        s.get("qr/getQrType/{qrCode}", r -> {
            State st = r.state();
            String code = r.p("qrCode");
            State.F2f f = State.find(st.f2fs, x -> x.qrCode.equals(code) && "NEW".equals(x.status));
            if (f != null) return J.m("qrType", "SEND".equals(f.kind) ? "F2F_SEND" : "F2F_RECEIVE");
            State.Card k = State.find(st.cards, x -> code.equals(x.activationCode) && "INACTIVE".equals(x.state) && !x.cancelled);
            if (k != null && st.accountsOf(r.client).stream().anyMatch(a -> a.id == k.accountId)) return J.m("qrType", "CARD_ACTIVATE");
            return J.m("qrType", "UNKNOWN");
        });
    }

    /** SendingPaymentResultEntity. */
    private static Map<String, Object> sending(PaymentHandlers.Calc c) {
        Map<String, Object> out = c.json();
        out.put("dipFXRateChanged", false);
        return out;
    }

    private static State.F2f open(State st, String qr) {
        State.F2f f = State.find(st.f2fs, x -> x.qrCode.equals(qr));
        if (f == null) throw bad("DIP-00181", "Unknown code");
        if ("CANCELLED".equals(f.status)) throw bad("DIP-00015", "The payment was cancelled.");
        if (!"NEW".equals(f.status)) throw bad("DIP-00014", "The payment has already been made.");
        return f;
    }

    private static State.F2f newF2f(State st, State.Client c, String kind, State.Account a, long amount, long fee, String note) {
        State.F2f f = new State.F2f();
        f.id = st.newId();
        f.qrCode = "F2F" + st.code(27); // 30 letters and digits, as the app's scanner takes them
        f.kind = kind;
        f.clientId = c.id;
        f.accountId = a.id;
        f.amount = amount;
        f.fee = fee;
        f.ccyId = a.currencyId;
        f.note = note;
        f.destName = c.fullName();
        f.date = System.currentTimeMillis();
        st.f2fs.add(f);
        return f;
    }

    /** The payer's QR: checks funds (and SCA) and reserves amount and fee on the account. */
    private static Object sendMoneyRequest(BackendServer.Req r) {
        State st = r.state();
        State.Account src = st.account(r.client, r.bLongReq("srcAccountId"));
        PaymentHandlers.Calc c = PaymentHandlers.calc(st, src, src.currencyId, null, r.bLong("dstAmount"), "buy", "f2f");
        Map<String, Object> out = sending(c);
        if (PaymentHandlers.changed(r, c)) {
            out.put("status", "AMOUNTS_CHANGED");
            return out;
        }
        PaymentHandlers.checkPayment(r, c);
        State.F2f f = newF2f(st, r.client, "SEND", src, c.dstAmount, c.fee, r.bStr("note"));
        src.blockedAmount += f.amount + f.fee;
        out.put("qrCode", f.qrCode);
        return out;
    }

    /** Without a source account: the suitable accounts; with one: the calculation for the QR's amount. */
    private static Object setupSource(BackendServer.Req r) {
        State st = r.state();
        long amount = r.bLongReq("dstAmount"), ccy = r.bLongReq("dstCurrencyId");
        String qr = r.bStr("qrCode");
        State.F2f f = qr == null || qr.isEmpty() ? null : open(st, qr);
        String src = r.bStr("srcAccountId");
        List<Object> suitable = new ArrayList<>();
        PaymentHandlers.Calc chosen = null;
        for (State.Account a : State.all(st.accountsOf(r.client), a -> a.clientId == r.client.id)) {
            PaymentHandlers.Calc c = PaymentHandlers.calc(st, a, ccy, null, amount, "buy", "f2f");
            suitable.add(J.m("accountId", a.id, "accountName", a.name, "ccyId", a.currencyId, "isDefault", a.isDefault, "mark", c.enough ? "G" : "R"));
            if (src != null && String.valueOf(a.id).equals(src)) chosen = c;
        }
        if (src != null && !src.isEmpty() && !"null".equals(src) && chosen == null) throw bad("DIP-00100", "Account not found");
        Map<String, Object> out = chosen != null ? chosen.json() : J.m("dstAmount", amount, "dstCurrencyId", ccy, "fxFixedSide", "buy",
                "status", amount > 0 ? "READY" : "WRONG_AMOUNT");
        out.put("destName", f != null ? f.destName : r.bStr("destName"));
        out.put("qrCode", qr);
        out.put("suitableAccounts", suitable);
        return out;
    }

    /** The payer pays a receiver's QR. */
    private static Object doSendMoney(BackendServer.Req r) {
        State st = r.state();
        State.F2f f = open(st, r.bStr("qrCode"));
        if (!"RECEIVE".equals(f.kind) || f.clientId == r.client.id) throw bad("DIP-00180", "This code cannot be paid");
        State.Account src = st.account(r.client, r.bLongReq("srcAccountId"));
        PaymentHandlers.Calc c = PaymentHandlers.calc(st, src, f.ccyId, null, f.amount, "buy", "f2f");
        if (PaymentHandlers.changed(r, c)) {
            Map<String, Object> out = c.json();
            out.put("status", "AMOUNTS_CHANGED");
            return out;
        }
        PaymentHandlers.checkPayment(r, c);
        State.Client receiver = st.client(f.clientId);
        State.Account dst = State.find(st.accounts, x -> x.id == f.accountId);
        State.Txn out = PaymentHandlers.book(st, r.client, src, 1, "FACE_TO_FACE", "D", f.amount, f.ccyId, c.srcAmount, c.fee,
                receiver.fullName(), f.note, null);
        State.Txn in = PaymentHandlers.book(st, r.client, dst, 1, "FACE_TO_FACE", "C", f.amount, f.ccyId, 0, r.client.fullName(), f.note, null);
        settle(st, f, r.client, src, out, in);
        st.push(receiver, "type", "f2fget", "alert", r.client.fullName() + " paid you " + PaymentHandlers.money(st, f.amount, f.ccyId) + ".");
        return J.m("status", "COMPLETED");
    }

    /** The receiver's QR. */
    private static Object receiveMoneyRequest(BackendServer.Req r) {
        State st = r.state();
        State.Account dst = st.account(r.client, r.bLongReq("dstAccountId"));
        long amount = r.bLongReq("dstAmount");
        if (amount <= 0) throw bad("DIP-00154", "Enter an amount");
        State.F2f f = newF2f(st, r.client, "RECEIVE", dst, amount, 0, r.bStr("note"));
        String name = r.bStr("destName");
        if (name != null && !name.isBlank()) f.destName = name;
        return J.m("destName", f.destName, "dstAccountId", dst.id, "dstAmount", amount, "dstCurrencyId", dst.currencyId,
                "dstFeeAmount", 0L, "dstFeeCurrencyId", dst.currencyId, "fxFixedSide", "buy", "isEnoughFunds", true,
                "isFeeEnoughFunds", true, "qrCode", f.qrCode);
    }

    /** The receiver takes a payer's QR: the reserved money moves to the chosen account. */
    private static Object doReceiveMoney(BackendServer.Req r) {
        State st = r.state();
        State.F2f f = open(st, r.bStr("qrCode"));
        if (!"SEND".equals(f.kind) || f.clientId == r.client.id) throw bad("DIP-00180", "This code cannot be received");
        State.Account dst = st.account(r.client, r.bLongReq("dstAccountId"));
        State.Client payer = st.client(f.clientId);
        State.Account src = State.find(st.accounts, x -> x.id == f.accountId);
        src.blockedAmount -= f.amount + f.fee;
        State.Txn out = PaymentHandlers.book(st, payer, src, 1, "FACE_TO_FACE", "D", f.amount, f.ccyId, f.fee, r.client.fullName(), f.note, null);
        State.Txn in = PaymentHandlers.book(st, payer, dst, 1, "FACE_TO_FACE", "C", f.amount, f.ccyId, 0, payer.fullName(), f.note, null);
        settle(st, f, payer, src, out, in);
        st.push(payer, "type", "f2fpay", "alert", r.client.fullName() + " received " + PaymentHandlers.money(st, f.amount, f.ccyId) + ".");
        return J.m("status", "COMPLETED");
    }

    private static void settle(State st, State.F2f f, State.Client payer, State.Account src, State.Txn out, State.Txn in) {
        out.counterTxnId = in.id;
        in.counterTxnId = out.id;
        f.status = "DONE";
        f.payerClientId = payer.id;
        f.payerAccountId = src.id;
        f.txnId = out.id;
        f.counterTxnId = in.id;
        State.Client other = st.client(in.clientId);
        payer.pals.add(other.id);
        other.pals.add(payer.id);
    }

    private static Object cancel(BackendServer.Req r, String kind) {
        State st = r.state();
        State.F2f f = open(st, r.p("qrCode"));
        if (!kind.equals(f.kind) || f.clientId != r.client.id) throw bad("DIP-00181", "Unknown code");
        f.status = "CANCELLED";
        if ("SEND".equals(kind)) State.find(st.accounts, x -> x.id == f.accountId).blockedAmount -= f.amount + f.fee;
        return null;
    }

    /** The payer takes back a completed face-to-face payment (by its id or QR code). */
    private static Object reverse(BackendServer.Req r) {
        State st = r.state();
        String id = r.q("payRequestId");
        State.F2f f = State.find(st.f2fs, x -> (String.valueOf(x.id).equals(id) || x.qrCode.equals(id)) && "DONE".equals(x.status)
                && x.payerClientId != null && x.payerClientId == r.client.id);
        if (f == null) throw bad("DIP-00014", "No payment to reverse");
        State.Txn out = State.find(st.txns, x -> x.id == f.txnId), in = State.find(st.txns, x -> x.id == f.counterTxnId);
        State.Account src = State.find(st.accounts, x -> x.id == out.accountId), dst = State.find(st.accounts, x -> x.id == in.accountId);
        if (Views.available(dst) < in.amount) throw bad("DIP-00372", "The receiver no longer has the money.");
        src.balance += out.amount + out.fee;
        dst.balance -= in.amount - in.fee;
        out.stateId = -60;
        in.stateId = -60;
        f.status = "REVERSED";
        st.push(st.client(in.clientId), "type", "custommsg", "alert", r.client.fullName() + " reversed a payment of "
                + PaymentHandlers.money(st, f.amount, f.ccyId) + ".");
        return null;
    }
}
