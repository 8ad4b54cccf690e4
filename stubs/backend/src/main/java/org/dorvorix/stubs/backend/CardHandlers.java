// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static org.dorvorix.stubs.backend.BackendServer.bad;

/**
 * Back-end stand-in (local runs and tests): payment cards (accounts/ card calls, cardClient/),
 * limits and card rules (limits/), e-PIN, card linking by token and Google Pay provisioning data
 * (androidPay/). Cards keep their state (frozen, blocked, cancelled, activated), PIN and e-PIN.
 */
final class CardHandlers {
    private CardHandlers() {
    }

    static void register(BackendServer s) {
        s.get("accounts/{accountId}/getAllCards", r -> {
            State st = r.state();
            State.Account a = st.account(r.client, r.pLong("accountId"));
            List<Object> list = new ArrayList<>();
            for (State.Card k : State.all(st.cards, k -> k.accountId == a.id && !k.cancelled)) list.add(cardEntity(st, a, k));
            return J.m("cards", list);
        });
        s.get("accounts/{cardId}/cardView", r -> {
            r.checkSecretAnswer();
            State.Card k = r.state().card(r.client, r.pLong("cardId"));
            State.Client owner = r.state().client(r.state().account(r.client, k.accountId).clientId);
            return J.m("frontView", picture(k, owner, true), "backView", picture(k, owner, false));
        });
        s.get("cardClient/getCardSecurityInfo", r -> {
            r.checkSecretAnswer();
            return J.m("pan", r.state().card(r.client, r.qLong("cardId")).pan);
        });
        s.post("accounts/{cardId}/freezeCard", r -> {
            State.Card k = r.state().card(r.client, r.pLong("cardId"));
            if (k.frozen) throw bad("DIP-00130", "The card is already frozen");
            k.frozen = true;
            return null;
        });
        s.post("accounts/{cardId}/defrostCard", r -> {
            State.Card k = r.state().card(r.client, r.pLong("cardId"));
            if (!k.frozen) throw bad("DIP-00131", "The card is not frozen");
            k.frozen = false;
            return null;
        });
        s.post("accounts/{accountId}/cancelPlasticCard", r -> cancel(r, true));
        s.post("accounts/{accountId}/cancelVirtualCard", r -> cancel(r, false));
        s.post("accounts/{accountId}/orderPlasticCard", r -> {
            State.Account a = AccountHandlers.own(r);
            if (r.state().card(a, true) != null) throw bad("DIP-00132", "The account already has a plastic card");
            order(r.state(), r.client, a, true, r.q("ePin")).noName = Boolean.parseBoolean(r.q("noName"));
            return null;
        });
        s.post("accounts/{accountId}/createVirtualCard", r -> {
            r.checkSecretAnswer();
            State.Account a = AccountHandlers.own(r);
            if (r.state().card(a, false) != null) throw bad("DIP-00133", "The account already has a virtual card");
            order(r.state(), r.client, a, false, r.q("ePin"));
            return null;
        });
        s.post("accounts/{accountId}/replaceVirtualCard", r -> {
            r.checkSecretAnswer();
            State.Account a = AccountHandlers.own(r);
            State.Card old = r.state().card(a, false);
            if (old == null) throw bad("DIP-00101", "Card not found");
            State.Card k = order(r.state(), r.client, a, false, r.q("ePin") != null ? r.q("ePin") : old.ePin);
            k.pin = old.pin;
            old.cancelled = true;
            return null;
        });
        s.get("accounts/{accountId}/getOpeningCardFee", r -> {
            State.Account a = r.state().account(r.client, r.pLong("accountId"));
            return cardFee(r.state(), r.client, a, a.currencyId, String.valueOf(r.q("cardType")).toUpperCase().contains("PLASTIC"));
        });
        s.put("accounts/{accountId}/changePlasticCardPIN", r -> {
            r.checkSecretAnswer();
            setPin(cardOf(r, true), r.q("PIN"));
            return null;
        });
        s.post("accounts/{accountId}/changeVirtualCardPIN", r -> {
            r.checkSecretAnswer();
            setPin(cardOf(r, false), r.bStr("pin"));
            return null;
        });
        s.post("accounts/{accountId}/blockPlasticCard", CardHandlers::block);
        s.post("accounts/{accountId}/unblockPlasticCard", r -> {
            State.Card k = cardOf(r, true);
            if (!k.blocked) throw bad("DIP-00134", "The card is not blocked");
            k.blocked = false;
            k.blockReason = null;
            return null;
        });
        s.get("accounts/cardBlockReasonList", r -> J.m("cardBlockReasons", r.state().ref.get("cardBlockReasons")));
        s.post("accounts/activatePlasticCardByCode", CardHandlers::activate);

        s.get("accounts/getWithoutEPin", r -> {
            State st = r.state();
            List<Object> list = new ArrayList<>();
            for (State.Account a : State.all(st.accounts, a -> a.clientId == r.client.id && !"CLOSED".equals(a.state)))
                for (State.Card k : State.all(st.cards, k -> k.accountId == a.id && !k.cancelled && k.ePin == null))
                    list.add(J.m("accountName", a.name, "cardId", k.id, "cardType", k.plastic() ? "Plastic" : "Virtual", "currencyCode", st.ccy(a.currencyId),
                            "maskedPan", k.masked()));
            return list;
        });
        s.post("accounts/setEPin", r -> {
            State.Card k = r.state().card(r.client, r.bLongReq("cardId"));
            String ePin = r.bStr("ePin");
            if (ePin == null || !ePin.matches("\\d{4,6}")) throw bad("DIP-00135", "The e-PIN must be 4 to 6 digits");
            k.ePin = ePin;
            return null;
        });

        s.post("accounts/{cardToken}/accLinkList", CardHandlers::linkList);
        s.post("accounts/linkCard", CardHandlers::link);

        s.get("limits/{accountId}/getAccountLimits", r -> {
            State st = r.state();
            State.Account a = st.account(r.client, r.pLong("accountId"));
            List<Object> list = new ArrayList<>();
            for (State.Limit l : a.limits) list.add(limit(st, l.name, a.currencyId, l.limitAmount, l.maxAmount, l.dayCount,
                    spent(st, t -> t.accountId == a.id && l.kind.equals(t.finType), l.dayCount)));
            return J.m("accountLimitList", list);
        });
        s.get("limits/{cardId}/getCardLimits", r -> {
            State.Card k = r.state().card(r.client, r.pLong("cardId"));
            return cardLimits(r.state(), r.state().account(r.client, k.accountId), k);
        });
        s.get("limits/{accountId}/{cardId}/getCardLimitsNew", r -> cardLimits(r.state(), r.state().account(r.client, r.pLong("accountId")), cardOfPath(r)));
        s.get("limits/{accountId}/{cardId}/getAllCardRules", r -> rules(r.state(), r.state().account(r.client, r.pLong("accountId")), cardOfPath(r)));
        s.post("limits/setAllCardRules", CardHandlers::setRules);
        s.get("limits/availableMccCategories", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject m : J.list(r.state().ref, "mccCategories")) list.add(J.m("id", J.lng(m, "id"), "name", J.str(m, "name"), "allowed", true));
            return J.m("availableMccCategories", list);
        });

        s.get("androidPay/{cardId}/payCardInfoData", r -> {
            State.Card k = r.state().card(r.client, r.pLong("cardId"));
            State.Client owner = r.state().client(r.state().account(r.client, k.accountId).clientId);
            String payload = BackendServer.GSON.toJson(J.m("cardId", k.id, "pan", k.pan, "expDate", expiry(k), "cardholderName", owner.cardholderName));
            String card = Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8));
            k.tokenRefId = tokenReferenceId(card);
            return J.m("cardDataBase64", card, "pan4Digits", k.pan.substring(k.pan.length() - 4));
        });
        s.post("androidPay/visaTokenization", r -> {
            State.Card k = r.state().card(r.client, r.bLongReq("cardId"));
            if (!"VISA".equals(k.network)) throw bad("DIP-00136", "Only Visa cards are tokenized this way");
            Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
            String header = url.encodeToString("{\"alg\":\"dir\",\"enc\":\"A256GCM\",\"kid\":\"standin\"}".getBytes(StandardCharsets.UTF_8));
            String payload = url.encodeToString(BackendServer.GSON.toJson(J.m("cardId", k.id, "pan", k.pan, "exp", expiry(k),
                    "clientDeviceId", r.bStr("clientDeviceId"), "clientWalletAccountId", r.bStr("clientWalletAccountId"))).getBytes(StandardCharsets.UTF_8));
            // In the JWE compact form, "dir" with "A256GCM" makes the fourth part AES-GCM
            // ciphertext and the fifth its authentication tag. This stub puts the card JSON there
            // only base64url-encoded, so anyone can read it without a key. The third and fifth
            // parts are just base64url text from State.code, not an IV and tag computed over that
            // payload.
            String jwe = header + ".." + url.encodeToString(r.state().code(12).getBytes(StandardCharsets.UTF_8)) + "." + payload + "."
                    + url.encodeToString(r.state().code(16).getBytes(StandardCharsets.UTF_8));
            k.tokenRefId = tokenReferenceId(jwe);
            return J.m("serializedJwe", jwe);
        });
    }

    /** The token reference id Google Pay gives the card pushed with this payload (its UTF-8 bytes): lower-case hex SHA-256. */
    private static String tokenReferenceId(String payload) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(payload.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ cards

    /** CardEntity / the legacy Card. */
    private static Object cardEntity(State st, State.Account a, State.Card k) {
        State.Client owner = st.client(a.clientId);
        return J.m("id", k.id, "accountId", a.id, "clientId", owner.id, "canActivate", "INACTIVE".equals(k.state),
                "expDate", k.expDate, "firstName", owner.firstName, "lastName", owner.lastName, "isSupervised", owner.childOf != null,
                "incontrolCpnId", k.incontrolCpnId, "maskedPan", k.masked(), "noName", k.noName, "primaryToken", k.tokenRefId,
                "publicToken", k.tokenRefId, "state", k.frozen || k.blocked ? "INACTIVE" : k.state, "type", k.type,
                "typeName", k.plastic() ? "Plastic" : "Virtual", "network", k.network);
    }

    static String luhnPan(State st, String prefix) {
        String body = prefix + st.code(15 - prefix.length());
        int sum = 0;
        for (int i = 0; i < body.length(); i++) {
            int d = body.charAt(body.length() - 1 - i) - '0';
            if (i % 2 == 0) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return body + (10 - sum % 10) % 10;
    }

    static State.Card newCard(State st, State.Account a, String type, State.Client c, String ePin) {
        State.Card k = new State.Card();
        k.id = st.newId();
        k.accountId = a.id;
        k.type = type;
        k.pan = luhnPan(st, "4");
        k.cvv = st.code(3);
        k.network = "VISA";
        k.expDate = System.currentTimeMillis() + 3L * 365 * 24 * 3600 * 1000;
        k.ePin = ePin == null || ePin.isEmpty() ? null : ePin;
        if (k.plastic()) {
            k.state = "INACTIVE";
            k.activationCode = "ACT" + st.code(10);
        }
        st.cards.add(k);
        return k;
    }

    /** A card bought with a fee taken from its account. */
    private static State.Card order(State st, State.Client c, State.Account a, boolean plastic, String ePin) {
        if (!J.bool(st.currency(a.currencyId), plastic ? "canOpenPlastic" : "canOpenVirtual"))
            throw bad("DIP-00143", "No " + (plastic ? "plastic" : "virtual") + " card can be issued in " + st.ccy(a.currencyId));
        long fee = st.fixedFee(plastic ? "plasticCard" : "virtualCard");
        if (fee > Views.available(a)) throw bad("DIP-00372", "Not enough funds for the card fee.");
        if (fee > 0) PaymentHandlers.book(st, c, a, 10, "FEE", "D", fee, a.currencyId, 0, "Card fee", "Card fee", null);
        return newCard(st, a, plastic ? "CARD_TYPE_PLASTIC" : "CARD_TYPE_VIRTUAL", c, ePin);
    }

    /** CardFeeEntity; the funds are the account's, or the default account's for a new account. */
    static Object cardFee(State st, State.Client c, State.Account a, long ccy, boolean plastic) {
        long fee = st.fixedFee(plastic ? "plasticCard" : "virtualCard");
        long monthly = st.fixedFee(plastic ? "plasticCardMonthly" : "virtualCardMonthly");
        State.Account payer = a != null ? a : AccountHandlers.defaultAccount(st, c);
        boolean enough = payer != null && st.convert(fee, ccy, payer.currencyId) <= Views.available(payer);
        return J.m("orderingFeeCurrencyId", ccy, "orderingFeeAmount", fee, "orderingFeeEnoughFunds", enough,
                "monthlyFeeCurrencyId", ccy, "monthlyFeeAmount", monthly);
    }

    private static State.Card cardOf(BackendServer.Req r, boolean plastic) {
        State.Account a = r.state().account(r.client, r.pLong("accountId"));
        State.Card k = r.state().card(a, plastic);
        if (k == null) throw bad("DIP-00101", "Card not found");
        return k;
    }

    private static State.Card cardOfPath(BackendServer.Req r) {
        State.Card k = r.state().card(r.client, r.pLong("cardId"));
        if (k.accountId != r.pLong("accountId")) throw bad("DIP-00101", "Card not found");
        return k;
    }

    private static Object cancel(BackendServer.Req r, boolean plastic) {
        r.checkSecretAnswer();
        State.Card k = cardOf(r, plastic);
        k.cancelled = true;
        return null;
    }

    private static void setPin(State.Card k, String pin) {
        if (pin == null || !pin.matches("\\d{4}")) throw bad("DIP-00137", "The PIN must be 4 digits");
        if (k.frozen || k.blocked || !"ACTIVE".equals(k.state)) throw bad("DIP-00138", "The card is not active");
        k.pin = pin;
    }

    private static Object block(BackendServer.Req r) {
        r.checkSecretAnswer();
        State st = r.state();
        State.Account a = AccountHandlers.own(r);
        State.Card k = cardOf(r, true);
        String reason = r.q("reason");
        if (J.list(st.ref, "cardBlockReasons").stream().noneMatch(x -> J.str(x, "code").equals(reason)))
            throw bad("DIP-00139", "Choose why the card is blocked");
        k.blocked = true;
        k.blockReason = reason;
        if (Boolean.parseBoolean(r.q("reorder"))) {
            k.cancelled = true;
            State.Card n = order(st, r.client, a, true, k.ePin);
            n.noName = Boolean.parseBoolean(r.q("noName"));
        }
        return null;
    }

    private static Object activate(BackendServer.Req r) {
        r.checkSecretAnswer();
        State st = r.state();
        String qr = r.q("QR"), pin = r.q("PIN");
        State.Card k = State.find(st.cards, x -> !x.cancelled && qr != null && qr.equals(x.activationCode)
                && st.accountsOf(r.client).stream().anyMatch(a -> a.id == x.accountId && a.clientId == r.client.id));
        if (k == null || !"INACTIVE".equals(k.state)) throw bad("DIP-00050", "This activation code is not valid for your cards.");
        if (pin == null || !pin.matches("\\d{4}")) throw bad("DIP-00137", "The PIN must be 4 digits");
        k.state = "ACTIVE";
        k.pin = pin;
        return null;
    }

    // ------------------------------------------------------------------ linking by token

    private static Object linkList(BackendServer.Req r) {
        State st = r.state();
        JsonObject loose = RegistrationHandlers.looseCard(st, r.p("cardToken"));
        if (loose == null) throw bad("DIP-00571", "No card with this token can be linked.");
        long ccy = J.lng(loose, "currencyId");
        List<Object> list = new ArrayList<>();
        for (State.Account a : State.all(st.accounts, a -> a.clientId == r.client.id && a.currencyId == ccy
                && !"CLOSED".equals(a.state) && st.card(a, true) == null))
            list.add(J.m("accountId", a.id, "accountSName", a.name, "currencyCode", st.ccy(ccy), "currencyId", ccy,
                    "currencySymbol", st.symbol(ccy), "isDefault", a.isDefault, "isShared", !a.shares.isEmpty()));
        JsonObject c = st.currency(ccy);
        return J.m("accountLinkList", list, "canOpenNewAccount", J.bool(c, "canOpenAccount"),
                "cardCurrency", J.m("id", ccy, "code", J.str(c, "code"), "name", J.str(c, "name"), "symbol", J.str(c, "symbol")));
    }

    private static Object link(BackendServer.Req r) {
        State st = r.state();
        JsonObject b = r.b();
        JsonObject loose = RegistrationHandlers.looseCard(st, J.str(b, "univToken"));
        if (loose == null) throw bad("DIP-00571", "No card with this token can be linked.");
        String pin = J.str(b, "pin");
        if (pin == null || !pin.matches("\\d{4}")) throw bad("DIP-00137", "The PIN must be 4 digits");
        State.Account a;
        if (J.lng(b, "accountId") != null) {
            a = st.account(r.client, J.lng(b, "accountId"));
            if (a.clientId != r.client.id || a.currencyId != J.lng(loose, "currencyId") || st.card(a, true) != null)
                throw bad("DIP-00140", "The card cannot be linked to this account");
        } else {
            String name = J.str(b, "accountName");
            a = AccountHandlers.newAccount(st, r.client, J.lng(loose, "currencyId"), name == null || name.isBlank() ? "Card account" : name);
        }
        linkLooseCard(st, loose, a, pin, J.str(b, "ePin"));
        return null;
    }

    /** Makes the loose card the account's plastic card (active), with the balance it carries. */
    static State.Card linkLooseCard(State st, JsonObject loose, State.Account a, String pin, String ePin) {
        State.Card k = new State.Card();
        k.id = st.newId();
        k.accountId = a.id;
        k.type = "CARD_TYPE_PLASTIC";
        k.pan = J.str(loose, "pan");
        k.cvv = J.str(loose, "cvv");
        k.expDate = J.lng(loose, "expDate");
        k.network = J.str(loose, "network");
        k.state = "ACTIVE";
        k.pin = pin;
        k.ePin = ePin == null || ePin.isEmpty() ? null : ePin;
        k.token = J.str(loose, "token");
        st.cards.add(k);
        loose.addProperty("linked", true);
        long balance = J.lng(loose, "balance") == null ? 0 : J.lng(loose, "balance");
        if (balance > 0) PaymentHandlers.book(st, st.client(a.clientId), a, 4, "CARD_TRAN", "C", balance, a.currencyId, 0,
                "Card balance", "Balance of the linked card", k.masked());
        return k;
    }

    // ------------------------------------------------------------------ limits and rules

    /** Sum of the done transactions matching the filter in the last days. */
    static long spent(State st, java.util.function.Predicate<State.Txn> filter, long days) {
        long since = System.currentTimeMillis() - days * 24 * 3600 * 1000;
        long sum = 0;
        for (State.Txn t : st.txns) if (t.stateId == 100 && t.date >= since && filter.test(t)) sum += t.accAmount != null ? t.accAmount : t.amount;
        return sum;
    }

    private static Object limit(State st, String name, long ccy, long limitAmount, long maxAmount, long days, long used) {
        return J.m("name", name, "ccyId", ccy, "ccySymbol", st.symbol(ccy), "availableAmount", Math.max(0, limitAmount - used),
                "limitAmount", limitAmount, "maxAmount", maxAmount, "dayCount", days, "usageAmount", used);
    }

    private static long ruleLimit(State st, Long set, String key) {
        return set != null ? set : J.lng(J.obj(st.ref, "cardLimits"), key);
    }

    private static long cardSpent(State st, State.Card k, boolean cash, long days) {
        return spent(st, t -> "D".equals(t.finType) && t.typeId == 4 && k.masked().equals(t.maskedPan)
                && (cash == (t.channelId != null && t.channelId == 3)), days);
    }

    /** CardLimitsEntity / GetCardLimitsResponseEntity. */
    private static Object cardLimits(State st, State.Account a, State.Card k) {
        JsonObject d = J.obj(st.ref, "cardLimits");
        long ccy = a.currencyId;
        long cashMax = J.lng(d, "cashDailyMax"), purchaseMax = J.lng(d, "purchaseDailyMax");
        long annualMax = J.lng(d, "annualMax");
        return J.m("cardId", k.id, "cardType", k.plastic() ? 20L : 10L, "ccySymbol", st.symbol(ccy),
                "annualMaxAmount", annualMax, "annualAvailableAmount", Math.max(0, annualMax - cardSpent(st, k, true, 365) - cardSpent(st, k, false, 365)),
                "dailyLimit", J.m(
                        "cashLimit", limit(st, "Daily cash withdrawals", ccy, ruleLimit(st, k.rules.cashDailyLimit, "cashDaily"), cashMax, 1, cardSpent(st, k, true, 1)),
                        "purchaseLimit", limit(st, "Daily purchases", ccy, ruleLimit(st, k.rules.purchaseDailyLimit, "purchaseDaily"), purchaseMax, 1, cardSpent(st, k, false, 1))),
                "monthlyLimit", J.m(
                        "cashLimit", limit(st, "Monthly cash withdrawals", ccy, ruleLimit(st, k.rules.cashMonthlyLimit, "cashMonthly"), J.lng(d, "cashMonthlyMax"), 30, cardSpent(st, k, true, 30)),
                        "purchaseLimit", limit(st, "Monthly purchases", ccy, ruleLimit(st, k.rules.purchaseMonthlyLimit, "purchaseMonthly"), J.lng(d, "purchaseMonthlyMax"), 30, cardSpent(st, k, false, 30))));
    }

    /** GetAllCardRulesResponseEntity. */
    private static Object rules(State st, State.Account a, State.Card k) {
        JsonObject d = J.obj(st.ref, "cardLimits");
        State.Rules ru = k.rules;
        List<Object> countries = new ArrayList<>();
        for (long id : ru.permittedCountries) {
            JsonObject c = st.country(id);
            if (c != null) countries.add(J.m("id", id, "code", J.str(c, "code"), "name", J.str(c, "name")));
        }
        List<Object> categories = new ArrayList<>();
        for (JsonObject m : J.list(st.ref, "mccCategories")) {
            long id = J.lng(m, "id");
            categories.add(J.m("id", id, "name", J.str(m, "name"), "allowed", !ru.restrictedCategories.contains(id)));
        }
        long ccy = a.currencyId;
        return J.m("accountId", a.id, "cardId", k.id, "cpnId", k.incontrolCpnId, "blockCard", ru.blockCard || k.frozen || k.blocked,
                "blockCash", ru.blockCash, "blockOnline", ru.blockOnline, "blockPayPass", ru.blockPayPass, "blockPos", ru.blockPos,
                "cashDailyLimit", limit(st, "Daily cash withdrawals", ccy, ruleLimit(st, ru.cashDailyLimit, "cashDaily"), J.lng(d, "cashDailyMax"), 1, cardSpent(st, k, true, 1)),
                "purchaseDailyLimit", limit(st, "Daily purchases", ccy, ruleLimit(st, ru.purchaseDailyLimit, "purchaseDaily"), J.lng(d, "purchaseDailyMax"), 1, cardSpent(st, k, false, 1)),
                "listPermittedCountriesEditable", true, "listPermittedCountries", countries, "listRestrictedCategories", categories);
    }

    private static Object setRules(BackendServer.Req r) {
        State st = r.state();
        JsonObject b = r.b();
        State.Card k = st.card(r.client, r.bLongReq("cardId"));
        JsonObject d = J.obj(st.ref, "cardLimits");
        State.Rules ru = k.rules;
        Long cash = J.lng(J.obj(b, "cashDailyLimit"), "limitAmount"), purchase = J.lng(J.obj(b, "purchaseDailyLimit"), "limitAmount");
        if (cash != null && (cash < 0 || cash > J.lng(d, "cashDailyMax"))) throw bad("DIP-00141", "The cash limit is above the maximum");
        if (purchase != null && (purchase < 0 || purchase > J.lng(d, "purchaseDailyMax"))) throw bad("DIP-00142", "The purchase limit is above the maximum");
        if (J.get(b, "blockCash") != null) ru.blockCash = J.bool(b, "blockCash");
        if (J.get(b, "blockOnline") != null) ru.blockOnline = J.bool(b, "blockOnline");
        if (J.get(b, "blockPayPass") != null) ru.blockPayPass = J.bool(b, "blockPayPass");
        if (J.get(b, "blockPos") != null) ru.blockPos = J.bool(b, "blockPos");
        if (cash != null) ru.cashDailyLimit = cash;
        if (purchase != null) ru.purchaseDailyLimit = purchase;
        if (J.get(b, "listPermittedCountries") != null) {
            ru.permittedCountries.clear();
            for (JsonObject c : J.list(b, "listPermittedCountries")) ru.permittedCountries.add(J.lng(c, "id"));
        }
        if (J.get(b, "listRestrictedCategories") != null) {
            ru.restrictedCategories.clear();
            for (JsonObject c : J.list(b, "listRestrictedCategories")) if (J.get(c, "allowed") != null && !J.bool(c, "allowed")) ru.restrictedCategories.add(J.lng(c, "id"));
        }
        return new Object();
    }

    // ------------------------------------------------------------------ card pictures

    private static String expiry(State.Card k) {
        SimpleDateFormat f = new SimpleDateFormat("MM/yy");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(k.expDate));
    }

    /** A PNG of the card's side (front: number, expiry, name; back: CVV), base64. */
    private static String picture(State.Card k, State.Client owner, boolean front) {
        BufferedImage img = new BufferedImage(640, 404, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0x1F3A5F));
        g.fillRect(0, 0, 640, 404);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 36));
        if (front) {
            g.drawString(k.pan.replaceAll("(\\d{4})(?=\\d)", "$1 "), 40, 230);
            g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 26));
            g.drawString(expiry(k), 40, 290);
            g.drawString(k.noName ? "" : String.valueOf(owner.cardholderName), 40, 350);
        } else {
            g.fillRect(0, 40, 640, 70);
            g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 26));
            g.drawString("CVV " + k.cvv, 420, 200);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
