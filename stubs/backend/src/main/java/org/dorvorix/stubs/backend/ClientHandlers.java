// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static org.dorvorix.stubs.backend.BackendServer.bad;

/**
 * Back-end stand-in (local runs and tests): clientProfile/ (profile as ProfileNetworkEntity /
 * GetClientInfoResponseEntity, client config, images and their status, due diligence status,
 * document and selfie uploads, cardholder name, e-mail, mailing address, phone, password, secret
 * answer, language, legal documents, consents).
 * Image type ids are the app's: 1/4 selfie (FaceMode), 2 ID, 3 proof of address, 5 ID back,
 * 6 second ID, 7 proof of relationship, 11 residence permit; 8 the avatar.
 */
final class ClientHandlers {
    private ClientHandlers() {
    }

    static final long NEW = 0, APPROVED = 10, AVATAR = 8;

    static void register(BackendServer s) {
        s.get("clientProfile/clientInfo2", r -> profile(r.server, r.client));
        s.open("GET", "images/avatar/{clientId}", r -> {
            State.Client c = r.state().client(r.pLong("clientId"));
            if (c == null || c.avatar == null) throw new BackendServer.ApiError(404, null, "No avatar");
            return new BackendServer.Raw("image/jpeg", java.util.Base64.getMimeDecoder().decode(c.avatar));
        });
        s.get("clientProfile/clientConfig", r -> clientConfig(r.state()));
        s.get("clientProfile/imageStatus", r -> J.m("images", imageStatus(r.client)));
        s.get("clientProfile/clientSmallImageByType", r -> {
            State.Image i = image(r);
            return J.m("stateID", i.stateId, "base64Image", i.base64, "typeId", i.typeId);
        });
        s.get("clientProfile/clientImageByType", r -> {
            r.checkSecretAnswer();
            return J.m("value", image(r).base64);
        });
        s.get("clientProfile/ddstatus", r -> J.m("value", r.client.ddStatus));
        s.get("clientProfile/scanDocInfo", ClientHandlers::scanDocInfo);
        s.put("clientProfile/photoID", r -> upload(r, 2));
        s.put("clientProfile/photoIDBack", r -> upload(r, 5));
        s.put("clientProfile/secondID", r -> upload(r, 6));
        s.put("clientProfile/proofOfAddress", r -> upload(r, 3));
        s.put("clientProfile/residencePermit", r -> upload(r, 11));
        s.put("clientProfile/rescanResidencePermit", r -> upload(r, 11));
        s.put("clientProfile/updateSelfie", ClientHandlers::updateSelfie);
        s.put("clientProfile/saveAvatar", r -> {
            r.client.avatar = r.bStr("value");
            return null;
        });
        s.post("clientProfile/saveDocuments", ClientHandlers::saveDocuments);
        s.post("clientProfile/changeCardholderName", ClientHandlers::changeCardholderName);
        s.post("clientProfile/changeEmail", r -> {
            r.checkSecretAnswer();
            return changeEmail(r);
        });
        s.post("clientProfile/updateEmail", ClientHandlers::changeEmail);
        s.post("clientProfile/saveMailAddress", ClientHandlers::saveMailAddress);
        s.post("clientProfile/sendVerificationCode", ClientHandlers::sendVerificationCode);
        s.post("clientProfile/changeClientPhone", ClientHandlers::changeClientPhone);
        s.post("clientProfile/updatePasswordSendOtp", r -> J.m("smsNumber",
                r.state().sendOtp(r.client.phone, "is your code to change the password").id));
        s.post("clientProfile/updatePassword", ClientHandlers::updatePassword);
        s.post("clientProfile/updateAnswer", r -> {
            r.checkSecretAnswer();
            String q = r.bStr("secQuestion"), a = r.bStr("secAnswer");
            if (q == null || a == null || a.isBlank()) throw bad("DIP-00001", "Question and answer are required");
            r.client.secretQuestion = q;
            r.client.secretAnswer = a;
            return null;
        });
        s.post("clientProfile/checkSecAnswAttempts", ClientHandlers::checkSecretAnswer);
        s.post("clientProfile/updateLang", r -> {
            long id = r.qLong("langID");
            if (J.list(r.state().ref, "languages").stream().noneMatch(l -> J.lng(l, "id") == id))
                throw bad("DIP-00104", "Unknown language");
            r.client.langId = id;
            return null;
        });
        s.get("clientProfile/getLegalDocumentList", r -> {
            List<Object> docs = new ArrayList<>();
            for (JsonObject d : J.list(r.state().ref, "legalDocuments"))
                docs.add(J.m("type", J.str(d, "type"), "nameForClient", J.str(d, "nameForClient"), "selected", false));
            return J.m("documentList", docs);
        });
        s.post("clientProfile/sendLegalInfo2", r -> {
            int n = 0;
            for (JsonObject d : J.list(r.b(), "documentList")) {
                if (!J.bool(d, "selected")) continue;
                r.client.legalDocsSent.add(J.str(d, "type"));
                n++;
            }
            if (n == 0) throw bad("DIP-00001", "Choose at least one document");
            return null;
        });
        s.get("clientProfile/getClientAnswer", r -> J.m("checkboxList", ReferenceHandlers.consents(r.state(), r.client)));
        s.post("clientProfile/saveClientAnswer", r -> {
            for (JsonObject cb : J.list(r.b(), "checkboxList")) r.client.consents.put(J.str(cb, "typeId"), J.bool(cb, "selected"));
            return null;
        });
    }

    static Object profile(BackendServer server, State.Client c) {
        State st = server.state;
        List<Object> addresses = new ArrayList<>();
        for (State.Address a : c.addresses)
            addresses.add(J.m("typeId", a.typeId, "countryId", a.countryId, "city", a.city, "zip", a.zip,
                    "streetLine1", a.streetLine1, "streetLine2", a.streetLine2));
        return J.m("id", c.id, "addDocsAvail", !"FDD".equals(c.ddStatus), "addresses", addresses,
                "avatar", c.avatar == null ? null : J.m("imageType", "AVATAR_M",
                        "imageURL", "http://127.0.0.1:" + server.port() + BackendServer.BASE + "images/avatar/" + c.id
                                + "?v=" + Integer.toHexString(c.avatar.hashCode())), // each picture its own address
                "birthDate", c.birthDate, "birthDateAsDate", J.day(c.birthDate),
                "cardholderName", c.cardholderName, "cardholderNameState", c.cardholderNameState,
                "ccyCode", st.ccy(c.currencyId), "clientFirstName", c.firstName, "clientLastName", c.lastName,
                "countryId", c.countryId, "residenceCountryId", c.residenceCountryId, "currencyId", c.currencyId,
                "ddStatus", c.ddStatus, "email", c.email, "registeredAddrAsmail", c.registeredAddrAsMail,
                "emailIsVerified", c.emailVerified, "imagesStatus", imageStatus(c), "langId", c.langId,
                "mainPhone", c.phone, "presentedLogin", c.phone,
                "secAnswerAttemptCnt", (long) (J.lng(st.ref, "maxSecretAnswerAttempts") - c.secAnswerFailures),
                "secQuestion", c.secretQuestion, "stateId", c.stateId, "clientIsNew", c.clientIsNew,
                "isStrongPassword", c.strongPassword);
    }

    static Object clientConfig(State st) {
        return J.m("appParams", st.ref.get("appConfig"),
                "payeeCurrencyHash", ReferenceHandlers.hash(st.ref.get("currencies")),
                "payeePaymentTypeHash", ReferenceHandlers.hash(st.ref.get("payeeTypes")),
                "bankTransferReasonHash", ReferenceHandlers.hash(st.ref.get("bankTransferReasons")),
                "avlCurrencyForNewAccHash", ReferenceHandlers.hash(st.ref.get("currencies")),
                "dipTransferCurrencyHash", ReferenceHandlers.hash(st.ref.get("currencies")),
                "availCategoriesHash", ReferenceHandlers.hash(st.ref.get("categories")));
    }

    private static List<Object> imageStatus(State.Client c) {
        List<Object> out = new ArrayList<>();
        for (State.Image i : c.images.values())
            if (i.typeId != AVATAR) out.add(J.m("typeId", i.typeId, "linkId", i.linkId, "stateID", i.stateId));
        return out;
    }

    private static State.Image image(BackendServer.Req r) {
        long type = r.qLong("imageTypeId");
        String link = r.q("linkId");
        State.Image i = r.client.images.get(type);
        if (i == null || link != null && !link.isEmpty() && i.linkId != null && !link.equals(String.valueOf(i.linkId)))
            throw bad("DIP-00105", "No such image");
        return i;
    }

    private static State.Image store(State.Client c, long type, String base64, long state) {
        if (base64 == null || base64.isEmpty()) throw bad("DIP-00001", "The image is empty");
        State.Image i = new State.Image();
        i.typeId = type;
        i.base64 = base64;
        i.stateId = state;
        c.images.put(type, i);
        return i;
    }

    private static Object upload(BackendServer.Req r, long type) {
        store(r.client, type, r.bStr("value"), NEW);
        return null;
    }

    /** The documents still needed for full due diligence. */
    private static Object scanDocInfo(BackendServer.Req r) {
        List<Long> needed = new ArrayList<>();
        if (!"FDD".equals(r.client.ddStatus)) {
            for (long t : new long[]{2, 3}) {
                State.Image i = r.client.images.get(t);
                if (i == null || i.stateId < 0) needed.add(t);
            }
        }
        return J.m("message", needed.isEmpty() ? "" : J.str(r.state().ref, "scanDocMessage"), "imageTypes", needed);
    }

    /** The back office accepts the scanned documents: images approved, full due diligence, push. */
    private static Object saveDocuments(BackendServer.Req r) {
        State.Client c = r.client;
        JsonObject b = r.b();
        if (J.str(b, "photoID") == null && !c.images.containsKey(2L) || J.str(b, "proofOfAddress") == null && !c.images.containsKey(3L))
            throw bad("DIP-00106", "The ID and the proof of address are required");
        if (J.str(b, "photoID") != null) store(c, 2, J.str(b, "photoID"), NEW);
        if (J.str(b, "photoIDBack") != null) store(c, 5, J.str(b, "photoIDBack"), NEW);
        if (J.str(b, "proofOfAddress") != null) store(c, 3, J.str(b, "proofOfAddress"), NEW);
        for (State.Image i : c.images.values()) if (i.stateId == NEW) i.stateId = APPROVED;
        c.ddStatus = "FDD";
        r.state().tiles.removeIf(t -> t.clientId == c.id && t.reqTypeId == 500);
        r.state().push(c, "type", "docscanok", "alert", "Your documents have been accepted.");
        return null;
    }

    private static Object updateSelfie(BackendServer.Req r) {
        State.Client c = r.client;
        store(c, 1, r.bStr("base64Selfie1"), APPROVED);
        store(c, 4, r.bStr("base64Selfie2"), APPROVED);
        r.state().push(c, "type", "selfieok", "alert", "Your selfies have been accepted.");
        return null;
    }

    private static Object changeCardholderName(BackendServer.Req r) {
        String name = r.bStr("value");
        if (name == null || name.isBlank()) throw bad("DIP-00001", "The name is empty");
        r.client.cardholderName = name.trim().toUpperCase();
        r.client.cardholderNameState = "VERIFIED";
        r.state().push(r.client, "type", "cardholdernameok", "alert", "Your cardholder name has been changed.");
        return null;
    }

    private static Object changeEmail(BackendServer.Req r) {
        String email = r.bStr("value");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("DIP-00107", "The e-mail address is not valid");
        r.client.email = email;
        r.client.emailVerified = true;
        r.state().push(r.client, "type", "emailconfirmed", "alert", "Your e-mail address has been confirmed.");
        return null;
    }

    private static Object saveMailAddress(BackendServer.Req r) {
        r.checkSecretAnswer();
        State.Client c = r.client;
        JsonObject b = r.b();
        c.registeredAddrAsMail = J.bool(b, "registeredAddrAsMail");
        c.addresses.removeIf(a -> a.typeId == 0);
        State.Address live = State.find(c.addresses, a -> a.typeId == 3);
        State.Address a = new State.Address();
        a.typeId = 0;
        if (c.registeredAddrAsMail && live != null) {
            a.countryId = live.countryId;
            a.city = live.city;
            a.zip = live.zip;
            a.streetLine1 = live.streetLine1;
            a.streetLine2 = live.streetLine2;
        } else {
            if (J.lng(b, "countryId") == null || J.str(b, "city") == null) throw bad("DIP-00001", "Country and city are required");
            a.countryId = J.lng(b, "countryId");
            a.city = J.str(b, "city");
            a.zip = J.str(b, "zip");
            a.streetLine1 = J.str(b, "streetLine1");
            a.streetLine2 = J.str(b, "streetLine2");
        }
        c.addresses.add(a);
        return null;
    }

    private static Object sendVerificationCode(BackendServer.Req r) {
        r.checkSecretAnswer();
        String phone = r.q("phoneNum");
        if (State.digits(phone).length() < 9) throw bad("DIP-00108", "The phone number is not valid");
        State.Client other = r.state().clientByPhone(phone);
        if (other != null) throw bad("DIP-00190", "This phone number already belongs to a client.");
        return J.m("smsNumber", r.state().sendOtp(phone, "is your code to change the phone number").id);
    }

    private static Object changeClientPhone(BackendServer.Req r) {
        r.checkSecretAnswer();
        JsonObject b = r.b();
        String phone = J.str(b, "phoneNumber");
        String wrong = r.state().checkOtp(phone, J.str(b, "code"));
        if ("expired".equals(wrong)) throw bad("DIP-00027", "The code has expired.");
        if (wrong != null) throw bad("DIP-00028", "The code is not correct.");
        String password = J.str(b, "password");
        if (password != null && !password.isEmpty()) {
            if (!password.equals(J.str(b, "confirmedPassword"))) throw bad("DIP-00033", "The passwords do not match.");
            r.client.password = password;
        }
        r.client.phone = State.digits(phone);
        return new Object();
    }

    private static Object updatePassword(BackendServer.Req r) {
        r.checkSecretAnswer();
        State.Client c = r.client;
        JsonObject b = r.b();
        String old = J.str(b, "oldPassword"), pw = J.str(b, "password");
        if (pw == null || pw.length() < 4) throw bad("DIP-00031", "The new password is too short.");
        if (!pw.equals(J.str(b, "confirmedPassword"))) throw bad("DIP-00033", "The passwords do not match.");
        boolean isPin = old != null && old.equals(c.pin) && !old.equals(c.password);
        if (old == null || !old.equals(c.password) && !old.equals(c.pin)) throw bad("DIP-00032", "The current password is not correct.");
        String wrong = r.state().checkOtp(c.phone, J.str(b, "otp"));
        if ("expired".equals(wrong)) throw bad("DIP-00027", "The code has expired.");
        if (wrong != null) throw bad("DIP-00028", "The code is not correct.");
        if (isPin) c.pin = pw;
        else c.password = pw;
        c.strongPassword = pw.length() >= 8 && pw.matches(".*\\d.*") && pw.matches(".*[A-Za-z].*");
        return new Object();
    }

    /** attemptsCount 0 = right answer; after the last wrong one the client is blocked. */
    private static Object checkSecretAnswer(BackendServer.Req r) {
        State.Client c = r.client;
        long max = J.lng(r.state().ref, "maxSecretAnswerAttempts");
        String answer = r.bStr("secAnswer");
        if (answer != null && answer.trim().equalsIgnoreCase(c.secretAnswer.trim())) {
            c.secAnswerFailures = 0;
            return J.m("attemptsCount", 0L, "attemptsLeft", max);
        }
        c.secAnswerFailures++;
        long left = Math.max(0, max - c.secAnswerFailures);
        if (left == 0) {
            c.blocked = true;
            r.state().sessions.values().removeIf(id -> id == c.id);
        }
        return J.m("attemptsCount", (long) c.secAnswerFailures, "attemptsLeft", left);
    }
}
