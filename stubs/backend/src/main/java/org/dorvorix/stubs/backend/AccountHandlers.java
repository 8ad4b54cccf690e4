// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.dorvorix.stubs.backend.BackendServer.bad;

/**
 * Back-end stand-in (local runs and tests): accounts/ (wallet accounts, other banks' cards saved for
 * top-ups, currencies and fees for a new account, create, rename, default, close, sharing, history
 * and transaction details).
 */
final class AccountHandlers {
    private AccountHandlers() {
    }

    /**
     * Binds each accounts/ path to its handler on the server. A part in braces, such as
     * {accountId}, is a path value that the handlers read with r.pLong.
     */
    static void register(BackendServer s) {
        s.get("accounts/clientDiPAccounts3", r -> {
            List<Object> list = new ArrayList<>();
            // The list holds every account that accountsOf gives for the session's client, each
            // rendered by Views.account against the same state.
            for (State.Account a : r.state().accountsOf(r.client)) list.add(Views.account(r.state(), r.client, a));
            return J.m("accounts", list);
        });
        s.get("accounts/getAccountInfo", r -> Views.account(r.state(), r.client, r.state().account(r.client, r.qLong("accountId"))));
        s.get("accounts/clientAllOtherAccounts", r -> {
            List<Object> list = new ArrayList<>();
            // Saved cards of other banks are filtered by owner only. Their PAN is shown through
            // masked, so a stored PAN needs at least four characters.
            for (State.OtherAccount o : State.all(r.state().otherAccounts, o -> o.clientId == r.client.id))
                list.add(J.m("accountName", o.name, "accountId", o.id, "maskedPan", masked(o.pan), "subtype", o.subtype));
            return J.m("thirdAccounts", list);
        });
        s.post("accounts/{accountId}/closeOtherAccount", r -> {
            long id = r.pLong("accountId");
            // removeIf is false both for an unknown id and for another client's card, so either
            // one gives the same not-found error. The saved card is deleted outright, not marked
            // CLOSED as an own account is.
            if (!r.state().otherAccounts.removeIf(o -> o.id == id && o.clientId == r.client.id)) throw bad("DIP-00100", "Account not found");
            return null;
        });
        s.get("accounts/availCurrenciesForNewAccount", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject c : J.list(r.state().ref, "currencies")) {
                // The same canOpenAccount filter is used by getAllOpeningAccountFee and create.
                // The currency list, the fee list and what create accepts therefore cover the same
                // currencies.
                if (!J.bool(c, "canOpenAccount")) continue;
                list.add(J.m("id", J.lng(c, "id"), "code", J.str(c, "code"), "name", J.str(c, "name"), "symbol", J.str(c, "symbol"),
                        "canOpenPlastic", J.bool(c, "canOpenPlastic"), "canOpenVirtual", J.bool(c, "canOpenVirtual")));
            }
            return J.m("accountCurrencyList", list);
        });
        s.get("accounts/getAllOpeningAccountFee", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject c : J.list(r.state().ref, "currencies")) {
                if (!J.bool(c, "canOpenAccount")) continue;
                long ccy = J.lng(c, "id");
                // Fees are priced per currency: plastic with true as the last cardFee argument,
                // virtual with false.
                list.add(J.m("currencyId", ccy, "currencyCode", J.str(c, "code"),
                        "plasticCardFee", CardHandlers.cardFee(r.state(), r.client, null, ccy, true),
                        "virtualCardFee", CardHandlers.cardFee(r.state(), r.client, null, ccy, false)));
            }
            return J.m("feeList", list);
        });
        s.post("accounts/create", AccountHandlers::create);
        s.post("accounts/{accountId}/renameAccount", r -> {
            String name = r.bStr("value");
            // A null name or one of whitespace only is rejected. A name that passes is stored
            // trimmed.
            if (name == null || name.isBlank()) throw bad("DIP-00001", "The name is empty");
            // another bank's card saved for top-ups is renamed by the same call
            long id = r.pLong("accountId");
            // Saved cards are searched first. Only when none of the caller's saved cards has this
            // id does own(r) require an account the caller owns.
            State.OtherAccount o = State.find(r.state().otherAccounts, x -> x.id == id && x.clientId == r.client.id);
            if (o != null) {
                o.name = name.trim();
                return null;
            }
            State.Account a = own(r);
            a.name = name.trim();
            return null;
        });
        s.put("accounts/{accountId}/setAsDefault", r -> {
            // The secret answer is checked before any default flag is touched.
            r.checkSecretAnswer();
            State.Account a = own(r);
            // The clientId test clears the flag only on the caller's own accounts. Accounts shared
            // with the caller keep their owners' defaults. Example: the caller owns A (default)
            // and B and has C shared in. setAsDefault on B clears A, leaves C alone and marks B.
            for (State.Account x : r.state().accountsOf(r.client)) if (x.clientId == r.client.id) x.isDefault = false;
            a.isDefault = true;
            return null;
        });
        s.post("accounts/{accountId}/close", AccountHandlers::close);
        s.post("accounts/{accountId}/updateAccountSharingDetails", AccountHandlers::updateSharing);
        s.get("accounts/{accountId}/accountSharingDetails", r -> sharing(r.state(), own(r)));
        s.post("accounts/{accountId}/acceptSharedAccount", r -> answerSharing(r, true));
        s.post("accounts/{accountId}/declineSharedAccount", r -> answerSharing(r, false));
        s.get("accounts/{accountId}/accountHistoryList", r -> {
            State st = r.state();
            State.Account a = st.account(r.client, r.pLong("accountId"));
            // The history keeps transactions on the account that were booked by its owner or by
            // the caller. A participant therefore sees the owner's entries and their own, but not
            // other participants' entries. The sort by date is reversed, so the newest come first.
            List<State.Txn> list = State.all(st.txns, t -> t.accountId == a.id && (t.clientId == a.clientId || t.clientId == r.client.id));
            list.sort(Comparator.comparingLong((State.Txn t) -> t.date).reversed());
            List<Object> items = new ArrayList<>();
            for (State.Txn t : list) items.add(Views.txnItem(st, t));
            return J.m("account", Views.simplifiedAccount(st, r.client, a), "accountHistoryList", items);
        });
        // Only the id path value is read, and {typeId} is ignored. txnOf decides whether the
        // caller may see the transaction.
        s.get("accounts/{typeId}/{id}/accountDetailsItem2", r -> Views.txnDetails(r.state(), txnOf(r, r.pLong("id"))));
    }

    static String masked(String pan) {
        // Keeps the last four characters, e.g. 4111111111111111 gives **** **** **** 1111. Null
        // stays null.
        return pan == null ? null : "**** **** **** " + pan.substring(pan.length() - 4);
    }

    static State.Txn txnOf(BackendServer.Req r, long id) {
        State st = r.state();
        // A transaction is visible when the caller booked it, or when it lies on any account that
        // accountsOf gives the caller, shared ones included.
        State.Txn t = State.find(st.txns, x -> x.id == id && (x.clientId == r.client.id || st.accountsOf(r.client).stream().anyMatch(a -> a.id == x.accountId)));
        if (t == null) throw bad("DIP-00115", "No such transaction");
        return t;
    }

    /** The path's account, owned by the session's client. */
    static State.Account own(BackendServer.Req r) {
        // The account lookup comes first. A participant of a shared account then fails the owner
        // check with DIP-00116.
        State.Account a = r.state().account(r.client, r.pLong("accountId"));
        if (a.clientId != r.client.id) throw bad("DIP-00116", "Only the owner can do this");
        return a;
    }

    /**
     * Adds an account with no checks of its own: limits, the currency's canOpenAccount and fees
     * are left to the caller, as create shows.
     */
    static State.Account newAccount(State st, State.Client c, long ccyId, String name) {
        st.currency(ccyId);
        State.Account a = new State.Account();
        a.id = st.newId();
        a.clientId = c.id;
        a.currencyId = ccyId;
        a.name = name;
        st.accounts.add(a);
        return a;
    }

    /** The client's default account, else its first. */
    static State.Account defaultAccount(State st, State.Client c) {
        // Closed accounts are skipped. Without a default flag the first open account in
        // st.accounts order is used, and null is returned when the client has none.
        List<State.Account> mine = State.all(st.accounts, a -> a.clientId == c.id && !"CLOSED".equals(a.state));
        State.Account d = State.find(mine, a -> a.isDefault);
        return d != null ? d : mine.isEmpty() ? null : mine.get(0);
    }

    /**
     * All checks (secret answer, currency, account limit, fee affordability) run before anything
     * is created or booked. A rejected request therefore changes no state.
     */
    private static Object create(BackendServer.Req r) {
        r.checkSecretAnswer();
        State st = r.state();
        State.Client c = r.client;
        JsonObject b = r.b();
        long ccy = r.bLongReq("currencyId");
        JsonObject currency = st.currency(ccy);
        if (!J.bool(currency, "canOpenAccount")) throw bad("DIP-00117", "No account can be opened in " + J.str(currency, "code"));
        // Only accounts that are not closed count. Example: with a creationAccountLimit of 5, five
        // open accounts block a sixth, while closed ones free a place. Without a configured limit
        // there is no cap.
        long count = State.all(st.accounts, a -> a.clientId == c.id && !"CLOSED".equals(a.state)).size();
        Long limit = J.lng(J.obj(J.obj(st.ref, "appConfig"), "wallet"), "creationAccountLimit");
        if (limit != null && count >= limit) throw bad("DIP-00118", "You have reached the number of accounts you can open.");
        boolean plastic = J.bool(b, "openPlasticCard"), virtual = J.bool(b, "openVirtualCard");
        long fees = (plastic ? st.fixedFee("plasticCard") : 0) + (virtual ? st.fixedFee("virtualCard") : 0);
        State.Account payer = defaultAccount(st, c);
        // The summed fees are converted from the new account's currency into the paying default
        // account's currency. When no card is requested the fee is 0 and no conversion is done.
        long feeInPayer = fees == 0 ? 0 : st.convert(fees, ccy, payer.currencyId);
        // The payer's available amount, not its balance, must cover the converted fee.
        if (feeInPayer > Views.available(payer)) throw bad("DIP-00372", "Not enough funds for the card fee.");
        String name = J.str(b, "accountName");
        // A blank or missing name falls back to the currency code plus " account", e.g. code USD
        // gives "USD account".
        State.Account a = newAccount(st, c, ccy, name == null || name.isBlank() ? J.str(currency, "code") + " account" : name.trim());
        // The fee is booked on the payer only when it is above zero, after the new account exists.
        if (feeInPayer > 0) PaymentHandlers.book(st, c, payer, 10, "FEE", "D", feeInPayer, payer.currencyId, 0, "Card fee", "Card fee", null);
        // The noName flag is set only on the plastic card.
        if (plastic) CardHandlers.newCard(st, a, "CARD_TYPE_PLASTIC", c, J.str(b, "plasticCardEPin")).noName = J.bool(b, "noNamePlasticCard");
        if (virtual) CardHandlers.newCard(st, a, "CARD_TYPE_VIRTUAL", c, J.str(b, "virtualCardEPin"));
        return created(st, a);
    }

    /** CreatedAccountNetworkEntity / CreateNewDipAccountResponseEntity. */
    static Object created(State st, State.Account a) {
        // Following create, st.card with true gives the plastic card and with false the virtual
        // one. Each canOpen flag is true only when that card does not exist yet and the currency
        // allows it.
        State.Card p = st.card(a, true), v = st.card(a, false);
        JsonObject ccy = st.currency(a.currencyId);
        return J.m("id", a.id, "accountName", a.name, "ccy", J.str(ccy, "code"), "ccyID", a.currencyId,
                "balance", a.balance, "availableBalance", Views.available(a), "blocked", a.blockedAmount,
                "pendingIn", 0L, "pendingOut", 0L, "main", a.main, "isDefault", a.isDefault,
                "canOpenVirtualCard", v == null && J.bool(ccy, "canOpenVirtual"), "canOpenPlasticCard", p == null && J.bool(ccy, "canOpenPlastic"),
                "isMyShared", false, "isSupervised", false, "ownerId", a.clientId,
                "virtualCardId", v == null ? null : v.id, "maskedPan", v == null ? null : v.masked(),
                "plasticCardId", p == null ? null : p.id, "plasticCardStatus", p == null ? null : Views.cardStatus(p));
    }

    private static Object close(BackendServer.Req r) {
        r.checkSecretAnswer();
        State st = r.state();
        State.Account a = own(r);
        // The main account cannot be closed. The balance must be exactly 0, so a negative balance
        // also blocks closing.
        if (a.main) throw bad("DIP-00119", "The main account cannot be closed.");
        if (a.balance != 0) throw bad("DIP-00122", "Move the money out of the account before closing it.");
        a.state = "CLOSED";
        // The state is set to CLOSED before a new default is picked, which keeps defaultAccount
        // from choosing this same account again. When no open account remains, no account is
        // default.
        if (a.isDefault) {
            a.isDefault = false;
            State.Account d = defaultAccount(st, r.client);
            if (d != null) d.isDefault = true;
        }
        // Every card in st.cards on this account is cancelled.
        for (State.Card k : st.cards) if (k.accountId == a.id) k.cancelled = true;
        // Every share is cancelled and its participant pushed, including shares already cancelled
        // or never accepted, when that client still exists.
        for (State.Share sh : a.shares) {
            sh.cancelled = true;
            State.Client other = st.client(sh.clientId);
            if (other != null) st.push(other, "type", "cancelsharedaccount", "alert", "Account " + a.name + " is no longer shared with you.");
        }
        return null;
    }

    // ------------------------------------------------------------------ sharing

    static Object sharing(State st, State.Account a) {
        // userName is null for a share whose client is no longer found.
        List<Object> list = new ArrayList<>();
        for (State.Share sh : a.shares) {
            State.Client c = st.client(sh.clientId);
            list.add(J.m("accepted", sh.accepted, "cancelled", sh.cancelled, "palName", sh.palName,
                    "phoneNumber", sh.phone, "userName", c == null ? null : c.fullName()));
        }
        return J.m("note", a.shareNote, "sharedaccountdetails", list);
    }

    /** Invites new participants (a notification with accept/decline and a push), cancels removed ones. */
    private static Object updateSharing(BackendServer.Req r) {
        r.checkSecretAnswer();
        State st = r.state();
        State.Client c = r.client;
        State.Account a = own(r);
        JsonObject b = r.b();
        // note wins over invitation. When the body has neither, the stored note becomes null.
        a.shareNote = J.str(b, "note") != null ? J.str(b, "note") : J.str(b, "invitation");
        // Entries are applied one by one. An error partway, such as an unknown phone or the
        // caller's own number, leaves the changes of earlier entries in place.
        for (JsonObject d : J.list(b, "sharedaccountdetails")) {
            String phone = J.str(d, "phoneNumber");
            State.Client other = st.clientByPhone(phone);
            if (other == null) throw bad("DIP-00123", "No client with the phone number " + phone);
            if (other.id == c.id) throw bad("DIP-00124", "You cannot share an account with yourself.");
            State.Share sh = State.find(a.shares, x -> x.clientId == other.id);
            // A cancel entry only affects an active share and pushes its participant. For a
            // missing or already cancelled share it does nothing.
            if (J.bool(d, "cancelled")) {
                if (sh != null && !sh.cancelled) {
                    sh.cancelled = true;
                    st.push(other, "type", "cancelsharedaccount", "alert", c.fullName() + " no longer shares the account " + a.name + " with you.");
                }
                continue;
            }
            // A share that is pending or accepted is left alone, so repeating an entry sends no
            // second invitation. A cancelled share is reused and reset to pending.
            if (sh != null && !sh.cancelled) continue;
            if (sh == null) {
                sh = new State.Share();
                a.shares.add(sh);
            }
            sh.clientId = other.id;
            sh.phone = other.phone;
            sh.palName = J.str(d, "palName") != null ? J.str(d, "palName") : other.fullName();
            sh.accepted = false;
            sh.cancelled = false;
            // The notification carries the account id in n.accountId. answerSharing uses that
            // field to resolve an invitation named by its notification id.
            State.Notification n = MessageHandlers.notify(st, other, 20, "ACCOUNT_SHARING", a.id, c.fullName(), 0, a.currencyId, 0,
                    "NONE", "A;D;", a.shareNote, "invitesharedaccount", c.fullName() + " wants to share the account " + a.name + " with you.");
            n.accountId = a.id;
        }
        return null;
    }

    private static Object answerSharing(BackendServer.Req r, boolean accept) {
        State st = r.state();
        long pathId = r.pLong("accountId");
        // the app may name the invitation by its notification id; the notification's tranId is the account
        State.Notification invitation = State.find(st.notifications, n -> n.id == pathId && n.clientId == r.client.id && n.accountId != null);
        long id = invitation != null ? invitation.accountId : pathId;
        State.Account a = State.find(st.accounts, x -> x.id == id && !"CLOSED".equals(x.state));
        // Only a pending share (neither cancelled nor accepted) on an account that is not closed
        // can be answered. Anything else gives DIP-00125.
        State.Share sh = a == null ? null : State.find(a.shares, x -> x.clientId == r.client.id && !x.cancelled && !x.accepted);
        if (sh == null) throw bad("DIP-00125", "No invitation to this account");
        if (accept) sh.accepted = true;
        else sh.cancelled = true;
        // Every notification of the caller about this account is closed: its actions are emptied,
        // it is marked read, and stateId becomes 100 on accept or -10 on decline.
        for (State.Notification n : st.notifications) {
            if (n.clientId != r.client.id || n.accountId == null || n.accountId != id) continue;
            n.avlActions = "";
            n.read = true;
            n.stateId = accept ? 100 : -10;
        }
        // The owner is told of the answer by a custommsg push naming the participant and the
        // account.
        State.Client owner = st.client(a.clientId);
        st.push(owner, "type", "custommsg", "alert", r.client.fullName() + (accept ? " accepted" : " declined") + " your invitation to " + a.name + ".");
        return null;
    }
}
