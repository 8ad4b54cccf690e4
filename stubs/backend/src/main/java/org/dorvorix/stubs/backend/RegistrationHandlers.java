// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.dorvorix.stubs.backend.BackendServer.bad;

/**
 * Back-end stand-in (local runs and tests): log-in (homePage/authenticateMobileApp: Basic auth with
 * the login suffix, OTP by SMS for an unknown device, cliSessionID header) and userRegistration/
 * (verify push, SMS code, save points by device, card token, selfie, terms, new client).
 */
final class RegistrationHandlers {
    private RegistrationHandlers() {
    }

    static void register(BackendServer s) {
        s.open("POST", "homePage/authenticateMobileApp", RegistrationHandlers::logIn);
        s.open("POST", "userRegistration/sendVerifyPush", RegistrationHandlers::sendVerifyPush);
        s.open("POST", "userRegistration/sendSMSCodeForPhone4", RegistrationHandlers::sendSmsCode4);
        s.open("POST", "userRegistration/sendSMSCodeForPhone", r -> {
            State.Sms sms = r.state().sendOtp(r.q("phoneNum"), "is your verification code");
            return J.m("smsNumber", sms.id);
        });
        s.open("GET", "userRegistration/checkPhoneAndLoadSavePoint", RegistrationHandlers::checkPhone);
        s.open("POST", "userRegistration/checkTokenAndLoadSavePoint", RegistrationHandlers::checkToken);
        s.open("PUT", "userRegistration/registrationSavePoint2", RegistrationHandlers::savePoint);
        s.open("GET", "userRegistration/loadSavePointData2", r -> savePointJson(r.state(), savePoint(r.state(), r.q("devUUID"))));
        s.open("PUT", "userRegistration/clientImage", RegistrationHandlers::clientImage);
        s.open("PUT", "userRegistration/sendTermsAndConditions", r -> {
            savePoint(r.state(), r.q("deviceUUID")).data.addProperty("termsSent", true);
            return null;
        });
        s.open("POST", "userRegistration/registerNewClient2", RegistrationHandlers::registerNewClient);
    }

    // ------------------------------------------------------------------ log-in

    private static Object logIn(BackendServer.Req r) {
        State st = r.state();
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) throw new BackendServer.ApiError(401, null, "Basic credentials expected");
        String creds = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = creds.indexOf(':');
        String login = colon < 0 ? creds : creds.substring(0, colon);
        String password = colon < 0 ? "" : creds.substring(colon + 1);
        String suffix = J.str(J.obj(st.ref, "appConfig"), "loginSuffix");
        if (suffix != null && login.startsWith(suffix)) login = login.substring(suffix.length());
        State.Client c = st.clientByPhone(login);
        if (c == null) throw new BackendServer.ApiError(401, null, "Unknown login");
        if (c.blocked) throw bad("DIP-00423", J.str(st.ref, "blockedMessage"));
        if (!password.equals(c.password) && !password.equals(c.pin)) {
            c.failedLogins++;
            if (c.failedLogins >= J.lng(st.ref, "maxLoginAttempts")) {
                c.blocked = true;
                throw bad("DIP-00423", J.str(st.ref, "blockedMessage"));
            }
            throw new BackendServer.ApiError(401, null, "Wrong password");
        }
        JsonObject b = r.b();
        String device = J.str(b, "deviceUUID");
        if (device == null) device = r.header("deviceUUID");
        if (!c.devices.contains(device)) {
            String otp = J.str(b, "otp");
            if (otp == null || otp.isEmpty()) {
                st.sendOtp(c.phone, "is your code to log in on a new device");
                throw bad("DIP-00591", "This device is not verified. Enter the code sent to you by SMS.");
            }
            String wrong = st.checkOtp(c.phone, otp);
            if ("expired".equals(wrong)) throw bad("DIP-00027", "The code has expired. Log in again to get a new one.");
            if (wrong != null) throw bad("DIP-00028", "The code is not correct.");
            c.devices.add(device);
        }
        c.failedLogins = 0;
        String token = J.str(b, "devToken");
        if (token != null && !token.isEmpty()) c.devToken = token;
        String session = st.openSession(c);
        r.responseHeaders.put("cliSessionID", session);
        // the server's session cookie, which the app keeps as its auth cookie (InMemoryCookieJar)
        r.responseHeaders.put("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
        return J.m("result", true);
    }

    // ------------------------------------------------------------------ phone verification

    /** Makes a device verification code and pushes it (type regverifycode) to the FCM token. */
    private static Object sendVerifyPush(BackendServer.Req r) {
        State st = r.state();
        String token = r.bStr("pushToken");
        if (token == null || token.isEmpty()) throw bad("DIP-00001", "pushToken is required");
        String code = st.code(6);
        String id = st.uuid();
        st.verifyPushCodes.put(code, token);
        savePoint(st, r.header("deviceUUID")).data.addProperty("pushToken", token);
        st.pushTo(token, "type", "regverifycode", "verifyCode", code, "pushMessageId", id);
        return J.m("pushMessageId", id);
    }

    /** Needs the pushed device code and a user-action token; sends the SMS code to the phone. */
    private static Object sendSmsCode4(BackendServer.Req r) {
        State st = r.state();
        String phone = r.q("phoneNum");
        String verifyCode = r.bStr("verifyCode");
        if (verifyCode == null || !st.verifyPushCodes.containsKey(verifyCode)) throw bad("DIP-00029", "The device could not be verified.");
        String idToken = r.bStr("idToken");
        if (idToken == null || idToken.isEmpty()) throw bad("DIP-00030", "The user action could not be verified.");
        if (st.clientByPhone(phone) != null) throw bad("DIP-00190", "This phone number already belongs to a client. Log in instead.");
        State.Sms sms = st.sendOtp(phone, "is your registration code");
        return J.m("smsNumber", sms.id);
    }

    private static Object checkPhone(BackendServer.Req r) {
        State st = r.state();
        String phone = r.q("phoneNum");
        String wrong = st.checkOtp(phone, r.q("code"));
        if ("expired".equals(wrong)) throw bad("DIP-00027", "The code has expired.");
        if (wrong != null) throw bad("DIP-00028", "The code is not correct.");
        if (st.clientByPhone(phone) != null) throw bad("DIP-00190", "This phone number already belongs to a client. Log in instead.");
        State.SavePoint sp = null;
        for (State.SavePoint x : st.savePoints.values()) if (State.samePhone(x.phone, phone)) sp = x;
        if (sp == null) sp = savePoint(st, r.header("deviceUUID"));
        sp.phone = phone;
        sp.phoneVerified = true;
        sp.data.addProperty("mainPhone", phone);
        Map<String, Object> json = savePointJson(st, sp);
        json.put("site", r.header("SITE"));
        return json;
    }

    // ------------------------------------------------------------------ save points

    static State.SavePoint savePoint(State st, String device) {
        if (device == null) throw bad("DIP-00001", "deviceUUID is required");
        return st.savePoints.computeIfAbsent(device, d -> {
            State.SavePoint sp = new State.SavePoint();
            sp.deviceUUID = d;
            return sp;
        });
    }

    /** A save point as LoadSavePointDataResponseEntity / LoadSavePointWithPhoneCheckResponseEntity. */
    static Map<String, Object> savePointJson(State st, State.SavePoint sp) {
        JsonObject d = sp.data;
        List<Object> images = new ArrayList<>();
        for (JsonObject i : J.list(d, "images")) images.add(i);
        List<Object> cards = new ArrayList<>();
        JsonObject loose = looseCard(st, J.str(d, "token"));
        if (loose != null) cards.add(attachedCard(loose));
        return J.m("deviceUUID", sp.deviceUUID, "langId", J.lng(d, "langId"), "firstName", J.str(d, "firstName"),
                "lastName", J.str(d, "lastName"), "mainPhone", sp.phone != null ? sp.phone : J.str(d, "mainPhone"),
                "email", J.str(d, "email"), "countryId", J.lng(d, "countryId"), "currencyId", J.lng(d, "currencyId"),
                "birthDate", J.lng(d, "birthDate"), "residenceCountryId", J.lng(d, "residenceCountryId"),
                "citizenship", J.str(d, "citizenship"), "identifyCode", J.str(d, "identifyCode"),
                "regAddress", J.obj(d, "regAddress"), "address", J.obj(d, "address"),
                "registeredAddrAsmail", J.get(d, "registeredAddrAsmail") == null ? null : J.bool(d, "registeredAddrAsmail"),
                "images", images, "stepNo", J.lng(d, "stepNo") == null ? 0L : J.lng(d, "stepNo"),
                "attachedCardsList", cards, "smsCode", J.str(d, "smsCode"), "token", J.str(d, "token"),
                "isSkipped", J.get(d, "isSkipped") == null ? null : J.bool(d, "isSkipped"), "isInvited", false);
    }

    private static Object savePoint(BackendServer.Req r) {
        State st = r.state();
        JsonObject b = r.b();
        State.SavePoint sp = savePoint(st, J.str(b, "deviceUUID") != null ? J.str(b, "deviceUUID") : r.header("deviceUUID"));
        String phone = J.str(b, "mainPhone");
        if (phone != null && st.clientByPhone(phone) != null) throw bad("DIP-00190", "This phone number already belongs to a client. Log in instead.");
        for (String k : b.keySet()) if (!k.equals("images")) sp.data.add(k, b.get(k));
        if (phone != null) sp.phone = phone;
        return null;
    }

    static JsonObject looseCard(State st, String token) {
        if (token == null) return null;
        String t = token.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
        for (JsonObject c : st.looseCards) if (J.str(c, "token").equals(t) && !J.bool(c, "linked")) return c;
        return null;
    }

    static Object attachedCard(JsonObject loose) {
        String pan = J.str(loose, "pan");
        return J.m("id", J.lng(loose, "id"), "name", J.str(loose, "name"), "pan", "**** " + pan.substring(pan.length() - 4),
                "ccyId", J.lng(loose, "currencyId"));
    }

    private static Object checkToken(BackendServer.Req r) {
        State st = r.state();
        JsonObject b = r.b();
        JsonObject loose = looseCard(st, J.str(b, "token"));
        if (loose == null) throw bad("DIP-00571", "No card with this token can be linked.");
        State.SavePoint sp = savePoint(st, J.str(b, "deviceUUID") != null ? J.str(b, "deviceUUID") : r.header("deviceUUID"));
        for (String k : b.keySet()) if (!k.equals("images") && !b.get(k).isJsonNull()) sp.data.add(k, b.get(k));
        sp.data.addProperty("token", J.str(loose, "token"));
        return savePointJson(st, sp);
    }

    private static Object clientImage(BackendServer.Req r) {
        State st = r.state();
        JsonObject b = r.b();
        State.SavePoint sp = savePoint(st, J.str(b, "deviceUUID") != null ? J.str(b, "deviceUUID") : r.header("deviceUUID"));
        JsonArray images = sp.data.has("images") ? sp.data.getAsJsonArray("images") : new JsonArray();
        long type = r.bLongReq("typeId");
        JsonArray kept = new JsonArray();
        for (JsonElement e : images) if (J.lng(e.getAsJsonObject(), "typeId") != type) kept.add(e);
        JsonObject img = new JsonObject();
        img.addProperty("typeId", type);
        img.addProperty("stateID", 10L);
        img.addProperty("base64Image", J.str(b, "base64Image"));
        kept.add(img);
        sp.data.add("images", kept);
        String token = J.str(sp.data, "pushToken");
        if (token != null) st.pushTo(token, "type", "regselfieok");
        return null;
    }

    // ------------------------------------------------------------------ new client

    private static Object registerNewClient(BackendServer.Req r) {
        State st = r.state();
        JsonObject b = r.b();
        String phone = J.str(b, "mainPhone");
        String device = J.str(b, "deviceUUID") != null ? J.str(b, "deviceUUID") : r.header("deviceUUID");
        State.SavePoint sp = st.savePoints.get(device);
        if (phone == null || sp == null || !sp.phoneVerified || !State.samePhone(sp.phone, phone))
            throw bad("DIP-00028", "The phone number has not been verified.");
        if (st.clientByPhone(phone) != null) throw bad("DIP-00190", "This phone number already belongs to a client. Log in instead.");
        String pin = J.str(b, "pin");
        if (pin == null || pin.length() < 4) throw bad("DIP-00031", "The password is too short.");
        for (String k : new String[]{"firstName", "lastName", "countryId", "currencyId"})
            if (J.get(b, k) == null) throw bad("DIP-00001", k + " is required");

        State.Client c = new State.Client();
        c.id = st.newId();
        c.phone = State.digits(phone);
        c.password = pin;
        c.pin = pin;
        c.firstName = J.str(b, "firstName");
        c.lastName = J.str(b, "lastName");
        c.cardholderName = (c.firstName + " " + c.lastName).toUpperCase();
        c.email = J.str(b, "email");
        c.countryId = J.lng(b, "countryId");
        c.residenceCountryId = J.lng(b, "residenceCountryId") != null ? J.lng(b, "residenceCountryId") : c.countryId;
        c.currencyId = J.lng(b, "currencyId");
        c.langId = J.lng(b, "langId") != null ? J.lng(b, "langId") : 1;
        c.birthDate = J.lng(b, "birthDate") != null ? J.lng(b, "birthDate") : 0;
        c.citizenship = J.str(b, "citizenship");
        c.identifyCode = J.str(b, "identifyCode");
        c.secretQuestion = J.str(b, "secQuestion");
        c.secretAnswer = J.str(b, "secAnswer");
        c.registeredAddrAsMail = J.bool(b, "registeredAddrAsmail");
        c.ddStatus = "SDD";
        c.clientIsNew = true;
        for (String key : new String[]{"regAddress", "address"}) {
            JsonObject a = J.obj(b, key);
            if (a != null) c.addresses.add(BackendServer.GSON.fromJson(a, State.Address.class));
        }
        for (JsonObject cb : J.list(b, "checkboxList")) c.consents.put(J.str(cb, "typeId"), J.bool(cb, "selected"));
        for (JsonObject i : J.list(sp.data, "images")) {
            State.Image img = new State.Image();
            img.typeId = J.lng(i, "typeId");
            img.stateId = J.lng(i, "stateID");
            img.base64 = J.str(i, "base64Image");
            c.images.put(img.typeId, img);
        }
        c.devices.add(device);
        c.devToken = J.str(sp.data, "pushToken");
        st.clients.add(c);

        JsonObject loose = looseCard(st, J.str(b, "token"));
        State.Account a = AccountHandlers.newAccount(st, c, loose != null ? J.lng(loose, "currencyId") : c.currencyId,
                J.str(st.ref, "mainAccountName"));
        a.main = true;
        a.isDefault = true;
        if (loose != null) CardHandlers.linkLooseCard(st, loose, a, null, null);
        else CardHandlers.newCard(st, a, "CARD_TYPE_VIRTUAL", c, null);
        st.savePoints.remove(device);
        return J.m("id", c.id, "result", true);
    }
}
