// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.dorvorix.stubs.backend.BackendServer.bad;

/**
 * Back-end stand-in (local runs and tests): top-ups (topUp/ by a saved or new card with a 3-D
 * Secure page served here, Quick Pay with its payment page served here, ecard/ payment types) and
 * the account credentials for a top-up by bank transfer. The fee comes from the data file's
 * table; a completed top-up raises the balance by the amount less the fee.
 */
final class TopupHandlers {
    private TopupHandlers() {
    }

    private static final class Pending {
        long clientId, accountId, amount, fee, otherAccountId;
        String via, note, maskedPan;
        boolean done;
    }

    /** Path (GET) of the account credentials for a top-up by bank transfer; the app's TopupBank data layer calls it. */
    static final String BANK_CREDENTIALS = "topUp/paymentDetails";

    static void register(BackendServer s) {
        s.post("topUp/calculateTopUp", r -> {
            State st = r.state();
            State.Account a = st.account(r.client, r.bLongReq("dstAccountId"));
            long amount = r.bLongReq("amount");
            long fee = st.fee("topUpCard", amount);
            return J.m("feeCurrencyCode", st.ccy(a.currencyId), "feeAmount", fee, "feeEnoughFunds", fee < amount);
        });
        s.post("topUp/doTopUp", r -> {
            State st = r.state();
            JsonObject b = r.b();
            long srcId = r.bLongReq("srcAccountId");
            State.OtherAccount card = State.find(st.otherAccounts, o -> o.id == srcId && o.clientId == r.client.id);
            if (card == null) throw bad("DIP-00100", "Card not found");
            String cvv = J.str(b, "cvv");
            if (cvv != null && !cvv.isEmpty() && !cvv.matches("\\d{3,4}")) throw bad("DIP-00150", "The CVV is not valid");
            return start(r, card, J.str(b, "note"));
        });
        s.post("topUp/addCardWithTopUp", r -> {
            State st = r.state();
            JsonObject b = r.b();
            String pan = J.str(b, "pan") == null ? "" : J.str(b, "pan").replaceAll("\\D", "");
            if (!luhn(pan)) throw bad("DIP-00151", "The card number is not valid");
            String validThru = J.str(b, "validThru");
            if (validThru == null || !validThru.matches("\\d{2}/?\\d{2}")) throw bad("DIP-00152", "The expiry date is not valid");
            String cvv = J.str(b, "cvv");
            if (cvv == null || !cvv.matches("\\d{3,4}")) throw bad("DIP-00150", "The CVV is not valid");
            State.OtherAccount o = State.find(st.otherAccounts, x -> x.clientId == r.client.id && pan.equals(x.pan));
            if (o == null) {
                o = new State.OtherAccount();
                o.id = st.newId();
                o.clientId = r.client.id;
                o.pan = pan;
                o.subtype = "ECARD";
                st.otherAccounts.add(o);
            }
            o.validThru = validThru;
            o.name = J.str(b, "accounName") != null ? J.str(b, "accounName") : "Card " + pan.substring(pan.length() - 4);
            return start(r, o, J.str(b, "note"));
        });
        s.get("ecard/getQuickPayPaymentTypes", r -> J.m("quickPayPaymentTypesList", r.state().ref.get("quickPayTypes")));
        s.post("topUp/calculateTopUpQuickPay", r -> {
            State st = r.state();
            State.Account a = st.account(r.client, r.bLongReq("dstAccountId"));
            long amount = r.bLongReq("amount");
            long fee = st.fee("topUpQuickPay", amount);
            return J.m("feeCurrencyId", a.currencyId, "feeAmount", fee, "feeEnoughFunds", fee < amount);
        });
        s.post("topUp/doTopUpQuickPay", r -> {
            State st = r.state();
            JsonObject b = r.b();
            String type = J.str(b, "paymentType");
            if (J.list(st.ref, "quickPayTypes").stream().noneMatch(t -> J.str(t, "paymentType").equals(type)))
                throw bad("DIP-00153", "Choose a bank");
            Pending p = pending(r, J.str(b, "note"), "QUICKPAY:" + type, "topUpQuickPay");
            String id = r.state().uuid();
            r.state().pending.put(id, p);
            String base = "http://127.0.0.1:" + r.server.port() + BackendServer.BASE;
            return J.m("ecardUrl", base + "pages/quickpay?id=" + id, "returnLink", base + "pages/quickpay/return");
        });
        s.get(BANK_CREDENTIALS, TopupHandlers::bankCredentials);

        s.open("POST", "pages/acs", TopupHandlers::acsPage);
        s.open("POST", "pages/acs/confirm", r -> finish(r, "acs"));
        s.open("GET", "pages/topup/success", r -> BackendServer.Raw.html("<html><body><h1>Top-up done</h1></body></html>"));
        s.open("GET", "pages/topup/error", r -> BackendServer.Raw.html("<html><body><h1>Top-up failed</h1></body></html>"));
        s.open("GET", "pages/quickpay", r -> {
            Pending p = (Pending) r.state().pending.get(r.q("id"));
            if (p == null) return BackendServer.Raw.html("<html><body>Unknown payment</body></html>");
            return BackendServer.Raw.html("<html><body><h1>Quick Pay</h1><p>Pay " + money(r.state(), p) + "</p>"
                    + "<form method='post' action='quickpay/pay'><input type='hidden' name='id' value='" + r.q("id") + "'>"
                    + "<button id='pay' type='submit'>Pay</button></form></body></html>");
        });
        s.open("POST", "pages/quickpay/pay", r -> finish(r, "quickpay"));
        s.open("GET", "pages/quickpay/return", r -> BackendServer.Raw.html("<html><body><h1>Payment received</h1></body></html>"));
    }

    private static Pending pending(BackendServer.Req r, String note, String via, String feeKey) {
        State st = r.state();
        JsonObject b = r.b();
        State.Account a = st.account(r.client, r.bLongReq("dstAccountId"));
        Long amount = J.lng(b, "dstAmount") != null ? J.lng(b, "dstAmount") : J.lng(b, "amount");
        if (amount == null || amount <= 0) throw bad("DIP-00154", "Enter an amount");
        JsonObject lim = J.obj(st.ref, "topUpLimits");
        if (amount < J.lng(lim, "min")) throw bad("DIP-00216", "The amount is below the minimum top-up.");
        if (amount > J.lng(lim, "max")) throw bad("DIP-00217", "The amount is above the maximum top-up.");
        long monthly = CardHandlers.spent(st, t -> t.accountId == a.id && t.typeId == 7, 30);
        if (monthly + amount > J.lng(lim, "monthly")) throw bad("DIP-00218", "The monthly top-up limit would be exceeded.");
        Pending p = new Pending();
        p.clientId = r.client.id;
        p.accountId = a.id;
        p.amount = amount;
        p.fee = st.fee(feeKey, amount);
        p.note = note;
        p.via = via;
        return p;
    }

    /** Card top-up: always confirmed on the 3-D Secure page (acsURL) the app posts PaReq/MD/TermUrl to. */
    private static Object start(BackendServer.Req r, State.OtherAccount card, String note) {
        Pending p = pending(r, note, "CARD", "topUpCard");
        p.otherAccountId = card.id;
        p.maskedPan = AccountHandlers.masked(card.pan);
        String md = r.state().uuid();
        r.state().pending.put(md, p);
        String base = "http://127.0.0.1:" + r.server.port() + BackendServer.BASE;
        return J.m("status", "THREE_D_SECURE", "acsURL", base + "pages/acs", "md", md,
                "paReq", java.util.Base64.getEncoder().encodeToString(("PAREQ:" + md).getBytes()), "token", md,
                "returnLink", base + "pages/acs/return", "successUrl", base + "pages/topup/success", "errorUrl", base + "pages/topup/error");
    }

    private static String money(State st, Pending p) {
        State.Account a = State.find(st.accounts, x -> x.id == p.accountId);
        return String.format("%d.%02d %s", p.amount / 100, p.amount % 100, st.ccy(a.currencyId));
    }

    private static Object acsPage(BackendServer.Req r) {
        Map<String, String> f = r.bodyForm();
        Pending p = (Pending) r.state().pending.get(f.get("MD"));
        if (p == null) return BackendServer.Raw.html("<html><body>Unknown payment</body></html>");
        return BackendServer.Raw.html("<html><body><h1>3-D Secure</h1><p>Confirm the payment of " + money(r.state(), p)
                + " with the card " + p.maskedPan + ".</p>"
                + "<form method='post' action='acs/confirm'><input type='hidden' name='MD' value='" + f.get("MD") + "'>"
                + "<button id='confirm' name='answer' value='yes' type='submit'>Confirm</button>"
                + "<button id='cancel' name='answer' value='no' type='submit'>Cancel</button></form></body></html>");
    }

    /** The page's answer: books the top-up (or not) and redirects to the app's success or error URL. */
    private static Object finish(BackendServer.Req r, String kind) {
        State st = r.state();
        Map<String, String> f = r.bodyForm();
        String id = "acs".equals(kind) ? f.get("MD") : f.get("id");
        Pending p = (Pending) r.state().pending.remove(id);
        String base = "http://127.0.0.1:" + r.server.port() + BackendServer.BASE;
        boolean ok = p != null && !"no".equals(f.get("answer"));
        if (ok) {
            State.Client c = st.client(p.clientId);
            State.Account a = State.find(st.accounts, x -> x.id == p.accountId);
            State.Txn t = PaymentHandlers.book(st, c, a, 7, "TOPUP_3D_CARD", "C", p.amount, a.currencyId, p.fee,
                    "CARD".equals(p.via) ? "Top-up from " + p.maskedPan : "Quick Pay top-up", p.note, p.maskedPan);
            t.channelId = 5L;
        }
        String target = "quickpay".equals(kind) ? base + "pages/quickpay/return" : base + (ok ? "pages/topup/success" : "pages/topup/error");
        r.ex.getResponseHeaders().set("Location", target);
        throw new BackendServer.ApiError(303, null, "redirect");
    }

    /** AccountCredentialsListEntity: where to send a bank transfer to top up each of the client's accounts. */
    private static Object bankCredentials(BackendServer.Req r) {
        State st = r.state();
        List<Object> list = new ArrayList<>();
        JsonObject bank = J.obj(st.ref, "topUpBank");
        for (State.Account a : State.all(st.accounts, a -> a.clientId == r.client.id && !"CLOSED".equals(a.state))) {
            String ccy = st.ccy(a.currencyId);
            for (JsonObject t : J.list(bank, "paymentTypes")) {
                if (!J.str(t, "currencies").contains(ccy)) continue;
                list.add(J.m("accountName", r.client.fullName(), "accountNo", J.str(t, "accountPrefix") + String.format("%012d", a.id),
                        "bankId", J.str(bank, "bankId"), "ccy", ccy, "ccyId", a.currencyId, "paymentType", J.lng(t, "paymentType"),
                        "address", J.str(bank, "address"), "bankName", J.str(bank, "bankName"), "ref", "TOPUP-" + a.id,
                        "phoneNumber", r.client.phone));
            }
        }
        return J.m("paymentDetailsList", list);
    }

    static boolean luhn(String pan) {
        if (!pan.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
