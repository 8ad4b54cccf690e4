// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static org.dorvorix.stubs.backend.BackendServer.bad;

/**
 * Back-end stand-in (local runs and tests): transfers to wallet users (dipTransfer/), money
 * requests, accepting or declining incoming transfers (payments/ accept calls), bank transfers,
 * moving funds between own accounts, DiP pals (diPPals/). A payment checks the source balance and
 * limits, asks for SCA (DIP-00602) above the threshold, takes the fee and exchange rate from the
 * data file, writes history on both sides and notifies (and pushes to) the receiver.
 */
final class PaymentHandlers {
    private PaymentHandlers() {
    }

    static void register(BackendServer s) {
        s.get("dipTransfer/availCurrencies", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject c : J.list(r.state().ref, "currencies"))
                if (J.bool(c, "dip")) list.add(J.m("id", J.lng(c, "id"), "code", J.str(c, "code"), "symbol", J.str(c, "symbol"), "name", J.str(c, "name")));
            return J.m("currencies", list);
        });
        s.post("dipTransfer/findAccountsForDiPTransfer", r -> suitable(r, "dipTransfer"));
        s.post("dipTransfer/calculateDiPTransfer2", r -> {
            Calc c = calc(r, "dipTransfer");
            Map<String, Object> out = c.json();
            out.put("dstId", r.bStr("dstId"));
            return out;
        });
        s.post("dipTransfer/createDiPTransfer2", PaymentHandlers::sendDip);
        s.post("dipTransfer/computeRequest", r -> {
            State st = r.state();
            long amount = r.bLongReq("dstAmount"), ccy = r.bLongReq("dstCurrencyId");
            return J.m("dstAmount", amount, "dstCurrencyId", ccy, "dstFeeAmount", st.fee("dipRequest", amount),
                    "dstFeeCurrencyId", ccy, "dstFeeCurrencyCode", st.ccy(ccy), "status", amount > 0 ? "READY" : "WRONG_AMOUNT");
        });
        s.post("dipTransfer/createRequest", PaymentHandlers::createRequest);
        s.get("dipTransfer/tranInfo/{transactionID}", r -> {
            State st = r.state();
            State.Transfer q = transfer(st, r.pLong("transactionID"), "REQUEST");
            if (q.fromClientId != r.client.id || !"PENDING".equals(q.status)) throw bad("DIP-00014", "This request is no longer open.");
            return J.m("payeeName", st.client(q.toClientId).phone, "dstAmount", q.amount, "dstCurrencyId", q.ccyId,
                    "note", q.note, "transactionId", q.id);
        });
        s.post("dipTransfer/rejectTransfer", PaymentHandlers::reject);
        s.get("diPPals/clientDiPPalList", r -> {
            State st = r.state();
            List<Object> list = new ArrayList<>();
            for (long id : r.client.pals) {
                State.Client p = st.client(id);
                String avatar = p.avatar == null ? null : "http://127.0.0.1:" + r.server.port() + BackendServer.BASE + "images/avatar/" + p.id;
                list.add(J.m("palName", p.fullName(), "palPhone", p.phone, "imageMURL", avatar, "imageSURL", avatar, "phoneChanged", false));
            }
            return J.m("clientPalList", list);
        });

        s.post("payments/acceptPaymentTransfer", r -> {
            State st = r.state();
            State.Transfer t = incoming(r, r.qLong("id"));
            State.Account a = State.find(st.accounts, x -> x.clientId == r.client.id && x.currencyId == t.ccyId && !"CLOSED".equals(x.state));
            if (a == null) throw bad("DIP-00162", "You have no account in this currency.");
            complete(st, t, a, t.amount, 0);
            return Views.shortAccount(st, a);
        });
        s.post("payments/calculatePayemtWithConv", r -> {
            State st = r.state();
            State.Transfer t = incoming(r, r.bLongReq("tranId"));
            State.Account a = AccountHandlers.defaultAccount(st, r.client);
            long accAmount = st.convert(t.amount, t.ccyId, a.currencyId);
            long fee = st.fee("conversion", accAmount);
            double rate = st.fx(t.ccyId, a.currencyId);
            return J.m("tranId", t.id, "accName", a.name, "accAmount", accAmount, "accCcy", st.ccy(a.currencyId), "accCcyId", a.currencyId,
                    "accCcySymbol", st.symbol(a.currencyId), "clientRate", rate, "clientRateRev", 1 / rate,
                    "feeAmount", fee, "feeCcy", st.ccy(a.currencyId), "feeCcyId", a.currencyId, "feeCcySymbol", st.symbol(a.currencyId),
                    "fxCalcId", st.newId(), "fxCalcReason", "Exchange", "fxRateChanged", false, "isFeeEnoughFunds", fee < accAmount,
                    "status", "READY", "trnAmount", t.amount, "trnCcy", st.ccy(t.ccyId), "trnCcyId", t.ccyId, "trnCcySymbol", st.symbol(t.ccyId));
        });
        s.post("payments/acceptPayemtWithConv", r -> {
            State st = r.state();
            State.Transfer t = incoming(r, r.bLongReq("tranId"));
            Long ccy = r.bLong("accCcyId");
            State.Account def = AccountHandlers.defaultAccount(st, r.client);
            State.Account a = ccy == null || ccy == def.currencyId ? def
                    : State.find(st.accounts, x -> x.clientId == r.client.id && x.currencyId == ccy && !"CLOSED".equals(x.state));
            if (a == null) throw bad("DIP-00162", "You have no account in this currency.");
            long accAmount = st.convert(t.amount, t.ccyId, a.currencyId);
            complete(st, t, a, accAmount, st.fee("conversion", accAmount));
            return null;
        });
        s.post("payments/calculateCreateAndAccept", r -> {
            State st = r.state();
            State.Transfer t = incoming(r, r.bLongReq("tranId"));
            return J.m("tranId", t.id, "accName", st.ccy(t.ccyId) + " account", "accCcyId", t.ccyId, "accCcy", st.ccy(t.ccyId),
                    "feeAmount", st.fixedFee("accountOpening"), "feeCcyId", t.ccyId, "feeCcy", st.ccy(t.ccyId));
        });
        s.post("payments/createAndAcceptTransfer", r -> {
            State st = r.state();
            State.Transfer t = incoming(r, r.bLongReq("tranId"));
            if (!J.bool(st.currency(t.ccyId), "canOpenAccount")) throw bad("DIP-00117", "No account can be opened in " + st.ccy(t.ccyId));
            State.Account a = AccountHandlers.newAccount(st, r.client, t.ccyId, st.ccy(t.ccyId) + " account");
            complete(st, t, a, t.amount, st.fixedFee("accountOpening"));
            return null;
        });

        s.get("payments/bankTransferReasonList", r -> J.m("reasonList", r.state().ref.get("bankTransferReasons")));
        s.post("payments/findAccountsForBankTransfer", r -> suitable(r, "bankTransfer"));
        s.post("payments/calculateBankTransfer", r -> {
            payee(r, r.bLong("payeeId"));
            return calc(r, "bankTransfer").json();
        });
        s.post("payments/createBankTransfer2", PaymentHandlers::sendBank);
        s.post("payments/calculateMoveMyFunds", r -> moveMyFunds(r, false));
        s.post("payments/createMoveMyFunds", r -> moveMyFunds(r, true));
    }

    // ------------------------------------------------------------------ booking

    /** Writes a history entry and moves the account's balance (D: amount + fee out, C: amount - fee in). */
    static State.Txn book(State st, State.Client c, State.Account a, long typeId, String typeName, String finType, long amount,
                          long ccy, long fee, String fullName, String note, String maskedPan) {
        return book(st, c, a, typeId, typeName, finType, amount, ccy, null, fee, fullName, note, maskedPan);
    }

    /** accAmount: the amount in the account's currency when the payment's currency differs (null: converted here). */
    static State.Txn book(State st, State.Client c, State.Account a, long typeId, String typeName, String finType, long amount,
                          long ccy, Long accAmount, long fee, String fullName, String note, String maskedPan) {
        State.Txn t = new State.Txn();
        t.id = st.newId();
        t.clientId = a.clientId;
        t.accountId = a.id;
        t.typeId = typeId;
        t.typeName = typeName;
        t.finType = finType;
        t.amount = amount;
        t.ccyId = ccy;
        t.fee = fee;
        t.feeCcyId = a.currencyId;
        t.fullName = fullName;
        t.note = note;
        t.maskedPan = maskedPan;
        t.madeBy = c.fullName();
        t.date = System.currentTimeMillis();
        t.channelId = 4L;
        if (ccy != a.currencyId) {
            t.accAmount = accAmount != null ? accAmount : st.convert(amount, ccy, a.currencyId);
            t.accCcyId = a.currencyId;
            t.rate = (double) t.accAmount / amount;
        }
        long inAccount = t.accAmount != null ? t.accAmount : amount;
        a.balance += "D".equals(finType) ? -(inAccount + fee) : inAccount - fee;
        st.txns.add(t);
        return t;
    }

    // ------------------------------------------------------------------ calculation

    /** A calculated payment: amounts on both sides, fee, rate, enough funds. */
    static final class Calc {
        State.Account src;
        long srcAmount, dstAmount, fee, dstCcy, fxCalcId;
        double rate;
        boolean enough;
        String side, status;

        Map<String, Object> json() {
            return J.m("srcAccountId", src.id, "srcAmount", srcAmount, "srcCurrencyId", src.currencyId, "srcFeeAmount", fee,
                    "srcFeeCurrencyId", src.currencyId, "dstAmount", dstAmount, "dstCurrencyId", dstCcy, "fxFixedSide", side,
                    "fxCalcId", fxCalcId, "dipFXRate", rate, "dipFXRateRev", 1 / rate, "dipFXRateChanged", false,
                    "isEnoughFunds", enough, "isFeeEnoughFunds", enough, "status", status);
        }
    }

    /** "buy": the destination amount is fixed; "sell": the source amount is. */
    static Calc calc(State st, State.Account src, long dstCcy, Long srcAmount, Long dstAmount, String side, String feeKey) {
        Calc c = new Calc();
        c.src = src;
        c.dstCcy = dstCcy;
        c.rate = st.fx(src.currencyId, dstCcy);
        boolean sell = "sell".equalsIgnoreCase(side) || dstAmount == null;
        c.side = sell ? "sell" : "buy";
        if (sell) {
            c.srcAmount = srcAmount == null ? 0 : srcAmount;
            c.dstAmount = Math.round(c.srcAmount * c.rate);
        } else {
            c.dstAmount = dstAmount;
            c.srcAmount = (long) Math.ceil(dstAmount / c.rate - 1e-9);
        }
        c.fee = st.fee(feeKey, c.srcAmount) + (src.currencyId != dstCcy ? st.fee("conversion", c.srcAmount) : 0);
        c.enough = Views.available(src) >= c.srcAmount + c.fee;
        c.status = c.srcAmount > 0 && c.dstAmount > 0 ? "READY" : "WRONG_AMOUNT";
        c.fxCalcId = st.newId();
        return c;
    }

    private static Calc calc(BackendServer.Req r, String feeKey) {
        State.Account src = r.state().account(r.client, r.bLongReq("srcAccountId"));
        Long dstCcy = r.bLong("dstCurrencyId");
        return calc(r.state(), src, dstCcy == null ? src.currencyId : dstCcy, r.bLong("srcAmount"), r.bLong("dstAmount"), r.bStr("fxFixedSide"), feeKey);
    }

    /** The client's accounts that can pay the amount: mark G (enough funds) or R. */
    private static Object suitable(BackendServer.Req r, String feeKey) {
        State st = r.state();
        long amount = r.bLong("dstAmount") == null ? 0 : r.bLong("dstAmount");
        long ccy = r.bLongReq("dstCurrencyId");
        List<Object> list = new ArrayList<>();
        for (State.Account a : State.all(st.accountsOf(r.client), a -> a.clientId == r.client.id)) {
            Calc c = calc(st, a, ccy, null, amount, "buy", feeKey);
            list.add(J.m("accountId", a.id, "accountName", a.name, "ccyId", a.currencyId, "isDefault", a.isDefault,
                    "mark", amount == 0 ? "B" : c.enough ? "G" : "R"));
        }
        return J.m("dstAmount", amount, "dstCurrencyId", ccy, "dstId", r.bStr("dstId"), "fxFixedSide", "buy", "suitableAccounts", list);
    }

    /** Funds, the account's outgoing limits, and SCA above the threshold. */
    static void checkPayment(BackendServer.Req r, Calc c) {
        checkPayment(r, c, true);
    }

    /** sca: whether the app's flow for this call can confirm (DiP, bank and face-to-face payments). */
    static void checkPayment(BackendServer.Req r, Calc c, boolean sca) {
        State st = r.state();
        if ("WRONG_AMOUNT".equals(c.status)) throw bad("DIP-00154", "Enter an amount");
        if (!"ACTIVE".equals(c.src.state)) throw bad("DIP-00163", "The account is not active");
        if (!c.enough) throw bad("DIP-00372", "Not enough funds in " + c.src.name + ".");
        for (State.Limit l : c.src.limits) {
            if (!"D".equals(l.kind)) continue;
            long used = CardHandlers.spent(st, t -> t.accountId == c.src.id && "D".equals(t.finType), l.dayCount);
            if (used + c.srcAmount > l.limitAmount) throw bad("DIP-00219", "The " + l.name + " limit of the account would be exceeded.");
        }
        if (!sca) return;
        long threshold = st.convert(J.lng(st.ref, "scaThreshold"), st.currencyByCode(J.str(st.ref, "scaThresholdCurrency")).get("id").getAsLong(), c.src.currencyId);
        if (c.srcAmount < threshold) return;
        String h = r.header("scaPassword");
        if (h == null) throw bad("DIP-00602", "Confirm the payment with your password.");
        String password;
        try {
            password = new String(Base64.getDecoder().decode(h.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            password = h;
        }
        if (!password.equals(r.client.password) && !password.equals(r.client.pin)) throw bad("DIP-00603", "The password is not correct.");
    }

    /** The request's amounts against the fresh calculation: AMOUNTS_CHANGED when they differ. */
    static boolean changed(BackendServer.Req r, Calc c) {
        Long src = r.bLong("srcAmount"), fee = r.bLong("srcFeeAmount"), dst = r.bLong("dstAmount");
        return src != null && src != c.srcAmount || fee != null && fee != c.fee || dst != null && dst != c.dstAmount;
    }

    // ------------------------------------------------------------------ DiP transfer

    private static Object sendDip(BackendServer.Req r) {
        State st = r.state();
        State.Client me = r.client;
        Long requestId = r.bLong("transactionId");
        State.Transfer request = requestId == null ? null : transfer(st, requestId, "REQUEST");
        if (request != null && (request.fromClientId != me.id || !"PENDING".equals(request.status)))
            throw bad("DIP-00014", "This request is no longer open.");
        State.Client to = request != null ? st.client(request.toClientId) : st.clientByPhone(r.bStr("dstId"));
        if (to == null) throw bad("DIP-00160", "No wallet user has this phone number.");
        if (to.id == me.id) throw bad("DIP-00161", "You cannot send money to yourself.");
        Calc c = calc(r, "dipTransfer");
        Map<String, Object> out = c.json();
        out.put("dstId", to.phone);
        if (changed(r, c)) {
            out.put("status", "AMOUNTS_CHANGED");
            return out;
        }
        checkPayment(r, c);
        boolean known = me.pals.contains(to.id) || request != null;
        State.Account dst = State.find(st.accounts, x -> x.clientId == to.id && x.currencyId == c.dstCcy && !"CLOSED".equals(x.state));
        State.Txn sent = book(st, me, c.src, 2, "DIP_TRANSFER", "D", c.dstAmount, c.dstCcy, c.srcAmount, c.fee, to.fullName(), r.bStr("note"), null);
        State.Transfer t = new State.Transfer();
        t.id = st.newId();
        t.kind = "TRANSFER";
        t.fromClientId = me.id;
        t.toClientId = to.id;
        t.amount = c.dstAmount;
        t.ccyId = c.dstCcy;
        t.fee = c.fee;
        t.srcAccountId = c.src.id;
        t.srcTxnId = sent.id;
        t.note = r.bStr("note");
        t.date = sent.date;
        st.transfers.add(t);
        if (request != null) {
            request.status = "DONE";
            MessageHandlers.settle(st, request.id, 100);
        }
        if (known && dst != null || request != null) {
            complete(st, t, dst != null ? dst : AccountHandlers.defaultAccount(st, to), dst != null ? t.amount : st.convert(t.amount, t.ccyId,
                    AccountHandlers.defaultAccount(st, to).currencyId), 0);
        } else {
            sent.stateId = 40;
            String actions = dst != null ? "R;A;" : J.bool(st.currency(c.dstCcy), "canOpenAccount") ? "R;CA;AWC;" : "R;AWC;";
            MessageHandlers.notify(st, to, 2, "DIP_TRANSFER", t.id, me.fullName(), t.amount, t.ccyId, 0, "C", actions, t.note, null,
                    me.fullName() + " sent you " + money(st, t.amount, t.ccyId) + ". Accept the transfer.");
        }
        out.put("transactionId", sent.id);
        out.put("status", "COMPLETED");
        out.put("srcAccount", Views.shortAccount(st, c.src));
        return out;
    }

    static String money(State st, long amount, long ccy) {
        return String.format("%d.%02d %s", amount / 100, Math.abs(amount % 100), st.ccy(ccy));
    }

    /** The receiver's side of a transfer: credited to the account, history, pals, notification and pushes. */
    static void complete(State st, State.Transfer t, State.Account a, long accAmount, long fee) {
        State.Client from = st.client(t.fromClientId), to = st.client(t.toClientId);
        State.Txn in = book(st, from, a, 2, "DIP_TRANSFER", "C", t.amount, t.ccyId, accAmount, fee, from.fullName(), t.note, null);
        in.counterTxnId = t.srcTxnId;
        in.counterClientId = from.id;
        State.Txn out = State.find(st.txns, x -> t.srcTxnId != null && x.id == t.srcTxnId);
        if (out != null) {
            out.stateId = 100;
            out.counterTxnId = in.id;
            out.counterClientId = to.id;
        }
        t.status = "DONE";
        from.pals.add(to.id);
        to.pals.add(from.id);
        boolean pending = State.find(st.notifications, n -> n.tranId == t.id && n.clientId == to.id) != null;
        if (pending) MessageHandlers.settle(st, t.id, 100);
        else {
            MessageHandlers.notify(st, to, 2, "DIP_TRANSFER", in.id, from.fullName(), t.amount, t.ccyId, 0, "C", "", t.note, null, null);
            st.push(to, "type", "trnconfirm", "alert", from.fullName() + " sent you " + money(st, t.amount, t.ccyId) + ".", "mainPhone", State.digits(to.phone));
        }
        st.push(from, "type", "trnconfirm", "alert", to.fullName() + " received " + money(st, t.amount, t.ccyId) + ".", "mainPhone", State.digits(from.phone));
    }

    static State.Transfer transfer(State st, long id, String kind) {
        State.Transfer t = State.find(st.transfers, x -> x.id == id && kind.equals(x.kind));
        if (t == null) throw bad("DIP-00164", "No such transfer");
        return t;
    }

    /** A transfer waiting for this client's acceptance. */
    private static State.Transfer incoming(BackendServer.Req r, long id) {
        State.Transfer t = transfer(r.state(), id, "TRANSFER");
        if (t.toClientId != r.client.id) throw bad("DIP-00164", "No such transfer");
        if (!"PENDING".equals(t.status)) throw bad("DIP-00015", "The transfer has already been answered.");
        return t;
    }

    /** Declines a transfer sent to this client (money back to the sender) or a request addressed to it. */
    private static Object reject(BackendServer.Req r) {
        State st = r.state();
        long id = r.bLongReq("tranId");
        State.Transfer t = State.find(st.transfers, x -> x.id == id);
        if (t == null) throw bad("DIP-00164", "No such transfer");
        if ("REQUEST".equals(t.kind)) {
            if (t.fromClientId != r.client.id || !"PENDING".equals(t.status)) throw bad("DIP-00015", "The request has already been answered.");
            t.status = "CANCELLED";
            MessageHandlers.settle(st, t.id, -10);
            st.push(st.client(t.toClientId), "type", "trnrejected", "alert", r.client.fullName() + " declined your request of " + money(st, t.amount, t.ccyId) + ".");
            return null;
        }
        incoming(r, id);
        t.status = "CANCELLED";
        State.Txn out = State.find(st.txns, x -> t.srcTxnId != null && x.id == t.srcTxnId);
        State.Account src = State.find(st.accounts, x -> x.id == t.srcAccountId);
        if (out != null && src != null) {
            src.balance += (out.accAmount != null ? out.accAmount : out.amount) + out.fee;
            out.stateId = -10;
        }
        MessageHandlers.settle(st, t.id, -10);
        st.push(st.client(t.fromClientId), "type", "trnrejected", "alert", r.client.fullName() + " declined your transfer of " + money(st, t.amount, t.ccyId) + ".");
        return null;
    }

    // ------------------------------------------------------------------ money requests

    private static Object createRequest(BackendServer.Req r) {
        State st = r.state();
        State.Client me = r.client;
        State.Client payer = st.clientByPhone(r.bStr("srcPhone"));
        if (payer == null) throw bad("DIP-00160", "No wallet user has this phone number.");
        if (payer.id == me.id) throw bad("DIP-00161", "You cannot ask yourself for money.");
        long amount = r.bLongReq("dstAmount"), ccy = r.bLongReq("dstCurrencyId");
        if (amount <= 0) throw bad("DIP-00154", "Enter an amount");
        State.Transfer q = new State.Transfer();
        q.id = st.newId();
        q.kind = "REQUEST";
        q.fromClientId = payer.id;
        q.toClientId = me.id;
        q.amount = amount;
        q.ccyId = ccy;
        q.fee = r.bLong("dstFeeAmount") == null ? 0 : r.bLong("dstFeeAmount");
        q.note = r.bStr("note");
        q.date = System.currentTimeMillis();
        st.transfers.add(q);
        MessageHandlers.notify(st, payer, 2, "DIP_TRANSFER", q.id, me.fullName(), amount, ccy, 0, "D", "R;AR;", q.note, "requestdip",
                me.fullName() + " asks you for " + money(st, amount, ccy) + ".");
        return J.m("status", "COMPLETED", "transactionId", q.id, "dstAmount", amount, "dstCurrencyId", ccy);
    }

    // ------------------------------------------------------------------ bank transfer, move my funds

    static State.Payee payee(BackendServer.Req r, Long id) {
        State.Payee p = id == null ? null : State.find(r.state().payees, x -> x.id == id && x.clientId == r.client.id);
        if (p == null) throw bad("DIP-00165", "Choose a payee");
        return p;
    }

    private static Object sendBank(BackendServer.Req r) {
        State st = r.state();
        State.Payee p = payee(r, r.bLong("payeeId"));
        Long reason = r.bLong("paymentReasonId");
        if (reason != null && J.list(st.ref, "bankTransferReasons").stream().noneMatch(x -> J.lng(x, "id").equals(reason)))
            throw bad("DIP-00166", "Choose a reason for the transfer");
        Calc c = calc(r, "bankTransfer");
        if (c.dstCcy != p.currencyId) throw bad("DIP-00167", "The payee's account is in " + st.ccy(p.currencyId));
        Map<String, Object> out = c.json();
        out.put("payeeId", p.id);
        if (changed(r, c)) {
            out.put("status", "AMOUNTS_CHANGED");
            return out;
        }
        checkPayment(r, c);
        State.Txn t = book(st, r.client, c.src, 5, "BANK_TRANSFER", "D", c.dstAmount, c.dstCcy, c.srcAmount, c.fee, p.name(), r.bStr("note"), null);
        out.put("transactionId", t.id);
        out.put("status", "COMPLETED");
        out.put("srcAccount", Views.shortAccount(st, c.src));
        return out;
    }

    /** From an own account, or from a saved card of another bank (with its CVV), to an own account. */
    private static Object moveMyFunds(BackendServer.Req r, boolean execute) {
        State st = r.state();
        State.Account dst = st.account(r.client, r.bLongReq("dstAccountId"));
        long srcId = r.bLongReq("srcAccountId");
        State.OtherAccount card = State.find(st.otherAccounts, o -> o.id == srcId && o.clientId == r.client.id);
        Map<String, Object> out;
        if (card != null) {
            Long amount = r.bLong("dstAmount") != null ? r.bLong("dstAmount") : r.bLong("srcAmount");
            if (amount == null || amount <= 0) throw bad("DIP-00154", "Enter an amount");
            long fee = st.fee("topUpCard", amount);
            out = J.m("srcAccountId", card.id, "srcAmount", amount, "srcCurrencyId", dst.currencyId, "srcFeeAmount", fee,
                    "srcFeeCurrencyId", dst.currencyId, "dstAmount", amount, "dstCurrencyId", dst.currencyId, "fxFixedSide", "buy",
                    "fxCalcId", st.newId(), "dipFXRate", 1.0, "dipFXRateRev", 1.0, "dipFXRateChanged", false, "isEnoughFunds", true, "status", "READY");
            if (!execute) return out;
            String cvv = r.bStr("cardCVV");
            if (cvv == null || !cvv.matches("\\d{3,4}")) throw bad("DIP-00150", "The CVV is not valid");
            State.Txn t = book(st, r.client, dst, 7, "TOPUP_3D_CARD", "C", amount, dst.currencyId, fee, card.name, null, AccountHandlers.masked(card.pan));
            t.channelId = 5L;
            out.put("transactionId", t.id);
            out.put("status", "COMPLETED");
            return out;
        }
        State.Account src = st.account(r.client, srcId);
        if (src.id == dst.id) throw bad("DIP-00168", "Choose two different accounts");
        Calc c = calc(st, src, dst.currencyId, r.bLong("srcAmount"), r.bLong("dstAmount"), r.bStr("fxFixedSide"), "moveMyFunds");
        out = c.json();
        out.put("dstAccountId", dst.id);
        if (!execute) return out;
        if (changed(r, c)) {
            out.put("status", "AMOUNTS_CHANGED");
            return out;
        }
        checkPayment(r, c, false);
        State.Txn o = book(st, r.client, src, 6, "MOVE_MY_FUNDS", "D", c.dstAmount, c.dstCcy, c.srcAmount, c.fee, dst.name, null, null);
        State.Txn i = book(st, r.client, dst, 6, "MOVE_MY_FUNDS", "C", c.dstAmount, c.dstCcy, 0, src.name, null, null);
        o.counterTxnId = i.id;
        i.counterTxnId = o.id;
        out.put("transactionId", o.id);
        out.put("status", "COMPLETED");
        out.put("srcAccount", Views.shortAccount(st, src));
        return out;
    }
}
