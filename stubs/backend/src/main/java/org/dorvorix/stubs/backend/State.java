// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The back-end stand-in's state (for local runs and tests): reference data and clients loaded from
 * stubs/backend/data.json, kept in memory and changed by the requests. Callers hold its monitor.
 */
public final class State {

    // ------------------------------------------------------------------ model

    public static final class Client {
        public long id;
        public String phone, password, pin, secretQuestion, secretAnswer;
        public String firstName, lastName, cardholderName, cardholderNameState = "VERIFIED", email;
        public boolean emailVerified = true, registeredAddrAsMail = true, strongPassword = true, clientIsNew;
        public long birthDate, countryId, residenceCountryId, currencyId, langId = 1, stateId = 1;
        public String ddStatus = "FDD", citizenship, identifyCode;
        public List<Address> addresses = new ArrayList<>();
        public Set<String> devices = new LinkedHashSet<>();
        public boolean blocked;
        public int failedLogins, secAnswerFailures;
        public String devToken;
        public String avatar;
        /** Uploaded images by type id (see ImageType: PHOTOID 1 ...). */
        public Map<Long, Image> images = new LinkedHashMap<>();
        public Map<String, Boolean> consents = new LinkedHashMap<>();
        public Map<String, Boolean> plsAnswers = new LinkedHashMap<>();
        public Set<String> legalDocsSent = new LinkedHashSet<>();
        public List<String> statements = new ArrayList<>();
        public String supervisorPhone;
        public Long childOf;
        /** Ids of this client's DiP pals (other clients it has paid or been paid by). */
        public Set<Long> pals = new LinkedHashSet<>();
        // nested only in data.json; flattened at load
        public List<Account> accounts;
        public List<OtherAccount> otherAccounts;
        public List<Payee> payees;
        public List<Txn> transactions;
        public List<Notification> notifications;
        public List<Tile> tiles;
        public List<F2f> f2fs;

        public String fullName() {
            return firstName + " " + lastName;
        }
    }

    public static final class Address {
        public long typeId, countryId;
        public String city, zip, streetLine1, streetLine2;
    }

    public static final class Image {
        public long typeId;
        public Long linkId;
        public long stateId;
        public String base64;
    }

    public static final class Account {
        public long id, clientId, currencyId, balance, blockedAmount;
        public String name, state = "ACTIVE";
        public boolean main, isDefault;
        public String shareNote;
        public List<Share> shares = new ArrayList<>();
        /** Limits: name -> {limitAmount, maxAmount, dayCount}. */
        public List<Limit> limits = new ArrayList<>();
        public List<Card> cards;
    }

    public static final class Share {
        public long clientId;
        public String phone, palName;
        public boolean accepted, cancelled;
    }

    public static final class Limit {
        public String name;
        public long limitAmount, maxAmount, dayCount;
        public String kind;
    }

    public static final class Card {
        public long id, accountId, expDate;
        public String type, pan, cvv, network = "VISA", state = "ACTIVE";
        public boolean frozen, blocked, cancelled, noName;
        public String blockReason, pin, ePin, tokenRefId, activationCode, token;
        public Long incontrolCpnId;
        public Rules rules = new Rules();

        public String masked() {
            return "**** **** **** " + pan.substring(pan.length() - 4);
        }

        public boolean plastic() {
            return "CARD_TYPE_PLASTIC".equals(type);
        }
    }

    public static final class Rules {
        public boolean blockCard, blockCash, blockOnline, blockPayPass, blockPos;
        public Long cashDailyLimit, purchaseDailyLimit, cashMonthlyLimit, purchaseMonthlyLimit;
        public List<Long> permittedCountries = new ArrayList<>();
        public List<Long> restrictedCategories = new ArrayList<>();
    }

    /** A card of another bank saved for top-ups, or a pending 3-D Secure top-up. */
    public static final class OtherAccount {
        public long id, clientId;
        public String name, pan, validThru, subtype = "CARD";
    }

    public static final class Payee {
        public long id, clientId, paymentType, currencyId, isIndividual = 1;
        public Long countryId;
        public String firstName, lastName, nickName, companyName, accountNo, bankId, zip, city, address1, address2;

        public String name() {
            if (nickName != null && !nickName.isEmpty()) return nickName;
            return isIndividual == 1 ? (firstName + " " + (lastName == null ? "" : lastName)).trim() : companyName;
        }
    }

    public static final class Txn {
        public long id, clientId, accountId, typeId, amount, ccyId, fee, feeCcyId, stateId = 100, date;
        public String typeName, finType, fullName, note, madeBy, maskedPan;
        public Long categoryId, channelId, accAmount, accCcyId, counterTxnId, counterClientId;
        public Double rate;
        /** data.json only: the date as days before the start. */
        Double daysAgo;
    }

    public static final class Notification {
        public long id, clientId, typeId, tranId, priority, stateId, ccyId, amount, feeCcyId, feeAmount, date;
        public String detailsRef, typeName, stateName, fullName, finType, avlActions = "", note;
        public boolean read;
        public Long accountId, requestId;
        /** data.json only: the date as days before the start. */
        Double daysAgo;
    }

    public static final class Tile {
        public long id, clientId, priority, reqTypeId, doBlock;
        public Long linkId;
        public String message, shortName;
        public boolean read, historyScreen;
    }

    /** A DiP money request or a pending transfer waiting for the receiver's acceptance. */
    public static final class Transfer {
        public long id, fromClientId, toClientId, amount, ccyId, fee, srcAccountId, dstAccountId, date;
        public String kind, status = "PENDING", note;
        public Long srcTxnId;
    }

    /** A face-to-face payment waiting on its QR code. */
    public static final class F2f {
        public String qrCode, kind, status = "NEW", note, destName;
        public long id, clientId, accountId, amount, fee, ccyId, date;
        public Long payerClientId, payerAccountId, txnId, counterTxnId;
    }

    /** A registration in progress, by device. */
    public static final class SavePoint {
        public String deviceUUID, phone;
        public JsonObject data = new JsonObject();
        public boolean phoneVerified;
    }

    public static final class Sms {
        public String phone, text, code;
        public long id, time;
    }

    public static final class Push {
        public String to;
        public Map<String, String> data;
        public long time;
    }

    // ------------------------------------------------------------------ data

    public final JsonObject ref;
    public final List<Client> clients = new ArrayList<>();
    public final List<Account> accounts = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<OtherAccount> otherAccounts = new ArrayList<>();
    public final List<Payee> payees = new ArrayList<>();
    public final List<Txn> txns = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final List<Tile> tiles = new ArrayList<>();
    public final List<Transfer> transfers = new ArrayList<>();
    public final List<F2f> f2fs = new ArrayList<>();
    /** Cards sold unassigned, found by the token printed on them (registration and card linking). */
    public final List<JsonObject> looseCards = new ArrayList<>();
    public final Map<String, SavePoint> savePoints = new LinkedHashMap<>();
    public final Map<String, Long> sessions = new LinkedHashMap<>();
    /** Phone -> pending OTP (login on a new device, password change, phone change, registration). */
    public final Map<String, Otp> otps = new LinkedHashMap<>();
    public final Map<String, String> verifyPushCodes = new LinkedHashMap<>();
    /** Top-ups waiting for their 3-D Secure or Quick Pay page, by id. */
    final Map<String, Object> pending = new LinkedHashMap<>();
    public final List<Sms> sms = new ArrayList<>();
    public final List<Push> pushes = new ArrayList<>();
    /** The back end is down for maintenance: every call under RestServices answers 503. */
    public boolean maintenance;
    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    public static final class Otp {
        public String code;
        public long expires;
    }

    State(JsonObject root) {
        this.ref = root.getAsJsonObject("reference");
        for (JsonElement e : root.getAsJsonArray("looseCards")) looseCards.add(e.getAsJsonObject());
        List<Client> loaded = BackendServer.GSON.fromJson(root.get("clients"), new TypeToken<List<Client>>() { }.getType());
        long maxId = 0;
        for (Client c : loaded) {
            maxId = Math.max(maxId, c.id);
            clients.add(c);
            for (Account a : nn(c.accounts)) {
                a.clientId = c.id;
                accounts.add(a);
                for (Card k : nn(a.cards)) {
                    k.accountId = a.id;
                    cards.add(k);
                }
                a.cards = null;
            }
            for (OtherAccount o : nn(c.otherAccounts)) {
                o.clientId = c.id;
                otherAccounts.add(o);
            }
            for (Payee p : nn(c.payees)) {
                p.clientId = c.id;
                payees.add(p);
            }
            for (Txn t : nn(c.transactions)) {
                t.clientId = c.id;
                if (t.daysAgo != null) t.date = System.currentTimeMillis() - Math.round(t.daysAgo * 86_400_000L);
                txns.add(t);
            }
            for (Notification n : nn(c.notifications)) {
                n.clientId = c.id;
                if (n.daysAgo != null) n.date = System.currentTimeMillis() - Math.round(n.daysAgo * 86_400_000L);
                if (n.detailsRef == null) n.detailsRef = "N" + n.id;
                notifications.add(n);
            }
            for (Tile t : nn(c.tiles)) {
                t.clientId = c.id;
                tiles.add(t);
            }
            for (F2f f : nn(c.f2fs)) {
                f.clientId = c.id;
                if (f.destName == null) f.destName = c.fullName();
                f.date = System.currentTimeMillis();
                f2fs.add(f);
            }
            c.accounts = null;
            c.otherAccounts = null;
            c.payees = null;
            c.transactions = null;
            c.notifications = null;
            c.tiles = null;
            c.f2fs = null;
        }
        for (Account a : accounts) maxId = Math.max(maxId, a.id);
        for (Card k : cards) maxId = Math.max(maxId, k.id);
        for (Txn t : txns) maxId = Math.max(maxId, t.id);
        for (Notification n : notifications) maxId = Math.max(maxId, n.id);
        for (Tile t : tiles) maxId = Math.max(maxId, t.id);
        for (Payee p : payees) maxId = Math.max(maxId, p.id);
        for (OtherAccount o : otherAccounts) maxId = Math.max(maxId, o.id);
        for (F2f f : f2fs) maxId = Math.max(maxId, f.id);
        nextId = Math.max(nextId, maxId + 1);
    }

    public static State load(Path file) {
        try {
            return new State(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static <T> List<T> nn(List<T> l) {
        return l == null ? List.of() : l;
    }

    // ------------------------------------------------------------------ ids, codes, outbox

    long newId() {
        return nextId++;
    }

    String code(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    String uuid() {
        return UUID.randomUUID().toString();
    }

    /** Sends an SMS: "(#id) code text", the form the app's SMS parser reads. */
    Sms sendSms(String phone, String code, String text) {
        Sms s = new Sms();
        s.id = sms.size() + 1;
        s.phone = phone;
        s.code = code;
        s.text = "(#" + s.id + ") " + code + " " + text;
        s.time = System.currentTimeMillis();
        sms.add(s);
        return s;
    }

    Sms lastSms(String phone) {
        for (int i = sms.size() - 1; i >= 0; i--) if (samePhone(sms.get(i).phone, phone)) return sms.get(i);
        return null;
    }

    /** Makes a one-time code for the phone, sends it by SMS and returns the SMS. */
    Sms sendOtp(String phone, String text) {
        Otp o = new Otp();
        o.code = code(6);
        o.expires = System.currentTimeMillis() + J.lng(ref, "otpValiditySeconds") * 1000;
        otps.put(digits(phone), o);
        return sendSms(phone, o.code, text);
    }

    /** null when right; otherwise "wrong" or "expired". A right code is used up. */
    String checkOtp(String phone, String code) {
        Otp o = otps.get(digits(phone));
        if (o == null || code == null || !o.code.equals(code.trim())) return "wrong";
        if (System.currentTimeMillis() > o.expires) return "expired";
        otps.remove(digits(phone));
        return null;
    }

    /** Queues a push (FCM data message) for the token. */
    void push(String token, Map<String, String> data) {
        if (token == null || token.isEmpty()) return;
        Push p = new Push();
        p.to = token;
        p.data = data;
        p.time = System.currentTimeMillis();
        pushes.add(p);
    }

    /** Queues a push of the given data fields (a pushMessageId is added) for the token. */
    void pushTo(String token, Object... kv) {
        Map<String, String> data = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) data.put((String) kv[i], String.valueOf(kv[i + 1]));
        data.putIfAbsent("pushMessageId", uuid());
        push(token, data);
    }

    void push(Client c, Object... kv) {
        pushTo(c.devToken, kv);
    }

    // ------------------------------------------------------------------ look-ups

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    static boolean samePhone(String a, String b) {
        String x = digits(a), y = digits(b);
        return !x.isEmpty() && (x.equals(y) || x.endsWith(y) && y.length() >= 9 || y.endsWith(x) && x.length() >= 9);
    }

    public Client clientByPhone(String phone) {
        for (Client c : clients) if (samePhone(c.phone, phone)) return c;
        return null;
    }

    public Client client(long id) {
        for (Client c : clients) if (c.id == id) return c;
        return null;
    }

    Client sessionClient(String sessionId) {
        Long id = sessionId == null ? null : sessions.get(sessionId);
        return id == null ? null : client(id);
    }

    String openSession(Client c) {
        String id = uuid();
        sessions.put(id, c.id);
        return id;
    }

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    static <T> List<T> all(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    /** The account if the client owns it or it is shared with the client (accepted), else a 400. */
    Account account(Client c, long id) {
        Account a = find(accounts, x -> x.id == id && !"CLOSED".equals(x.state));
        if (a == null || a.clientId != c.id && find(a.shares, s -> s.clientId == c.id && s.accepted && !s.cancelled) == null)
            throw BackendServer.bad("DIP-00100", "Account not found");
        return a;
    }

    List<Account> accountsOf(Client c) {
        return all(accounts, a -> !"CLOSED".equals(a.state)
                && (a.clientId == c.id || find(a.shares, s -> s.clientId == c.id && s.accepted && !s.cancelled) != null));
    }

    Card card(Client c, long id) {
        Card k = find(cards, x -> x.id == id && !x.cancelled);
        if (k == null) throw BackendServer.bad("DIP-00101", "Card not found");
        account(c, k.accountId);
        return k;
    }

    Card card(Account a, boolean plastic) {
        return find(cards, k -> k.accountId == a.id && !k.cancelled && k.plastic() == plastic);
    }

    // ------------------------------------------------------------------ reference data

    JsonObject currency(long id) {
        for (JsonObject c : J.list(ref, "currencies")) if (J.lng(c, "id") == id) return c;
        throw BackendServer.bad("DIP-00102", "Unknown currency " + id);
    }

    JsonObject currencyByCode(String code) {
        for (JsonObject c : J.list(ref, "currencies")) if (J.str(c, "code").equalsIgnoreCase(code)) return c;
        throw BackendServer.bad("DIP-00102", "Unknown currency " + code);
    }

    String ccy(long id) {
        return J.str(currency(id), "code");
    }

    String symbol(long id) {
        return J.str(currency(id), "symbol");
    }

    JsonObject country(long id) {
        for (JsonObject c : J.list(ref, "countries")) if (J.lng(c, "id") == id) return c;
        return null;
    }

    boolean secretQuestionActive() {
        return J.bool(J.obj(ref, "appConfig"), "isSecretQuestionActive");
    }

    /** Units of the currency per one unit of the rate table's base. */
    double rate(long ccyId) {
        Double r = J.dbl(J.obj(ref, "rates"), ccy(ccyId));
        if (r == null) throw BackendServer.bad("DIP-00103", "No exchange rate for " + ccy(ccyId));
        return r;
    }

    /** How many units of {@code to} one unit of {@code from} buys, with the table's markup. */
    double fx(long from, long to) {
        if (from == to) return 1.0;
        double markup = J.dbl(ref, "fxMarkupPercent");
        return rate(to) / rate(from) * (1 - markup / 100.0);
    }

    long convert(long amount, long from, long to) {
        return Math.round(amount * fx(from, to));
    }

    /** The fee of an operation from the fee table: fixed (in the operation's currency) + percent. */
    long fee(String operation, long amount) {
        JsonObject f = J.obj(J.obj(ref, "fees"), operation);
        if (f == null) return 0;
        long fixed = J.lng(f, "fixed") == null ? 0 : J.lng(f, "fixed");
        double percent = J.dbl(f, "percent") == null ? 0 : J.dbl(f, "percent");
        return fixed + Math.round(amount * percent / 100.0);
    }

    long fixedFee(String operation) {
        JsonObject f = J.obj(J.obj(ref, "fees"), operation);
        return f == null || J.lng(f, "fixed") == null ? 0 : J.lng(f, "fixed");
    }
}
