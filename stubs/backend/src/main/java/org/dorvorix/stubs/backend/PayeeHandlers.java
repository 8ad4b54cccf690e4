// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.dorvorix.stubs.backend.BackendServer.bad;

/**
 * Back-end stand-in (local runs and tests): bank transfer payees (payee/): the client's list,
 * payment types with their currencies and countries (from the data file), add, change, delete.
 */
final class PayeeHandlers {
    private PayeeHandlers() {
    }

    static void register(BackendServer s) {
        s.get("payee/clientPayeeList", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Payee p : State.all(r.state().payees, p -> p.clientId == r.client.id)) list.add(json(r.state(), p));
            return J.m("payeeList", list);
        });
        s.get("payee/availPayments", r -> {
            State st = r.state();
            List<Object> list = new ArrayList<>();
            for (JsonObject t : J.list(st.ref, "payeeTypes")) {
                long ccy = J.lng(t, "defaultCcyId"), country = J.lng(t, "defaultCountryId");
                list.add(J.m("type", J.str(t, "type"), "name", J.str(t, "name"), "defaultCcy", st.ccy(ccy), "defaultCcyId", ccy,
                        "defaultCountry", J.str(st.country(country), "name"), "defaultCountryId", country,
                        "currencyEditable", J.longs(t, "currencies").size() > 1, "countryEditable", J.longs(t, "countries").size() > 1));
            }
            return J.m("payments", list);
        });
        s.get("payee/allAvailCurrencies", r -> {
            Set<Long> ids = new LinkedHashSet<>();
            for (JsonObject t : J.list(r.state().ref, "payeeTypes")) ids.addAll(J.longs(t, "currencies"));
            return J.m("currencyList", currencies(r.state(), ids));
        });
        s.get("payee/{typeId}/availCurrencies", r -> J.m("currencyList", currencies(r.state(), J.longs(type(r.state(), r.p("typeId")), "currencies"))));
        s.get("payee/{typeId}/availCountries", r -> {
            State st = r.state();
            List<Object> list = new ArrayList<>();
            for (long id : J.longs(type(st, r.p("typeId")), "countries")) {
                JsonObject c = st.country(id);
                list.add(J.m("id", id, "code", J.str(c, "code"), "name", J.str(c, "name")));
            }
            return J.m("availCountryList", list);
        });
        s.post("payee/newPayee2", r -> {
            State.Payee p = new State.Payee();
            p.id = r.state().newId();
            p.clientId = r.client.id;
            fill(r, p);
            r.state().payees.add(p);
            return json(r.state(), p);
        });
        s.post("payee/updatePayee2", r -> {
            State.Payee p = PaymentHandlers.payee(r, r.bLong("id"));
            fill(r, p);
            return new Object();
        });
        s.post("payee/deletePayee", r -> {
            State.Payee p = PaymentHandlers.payee(r, r.bLong("id"));
            r.state().payees.remove(p);
            return null;
        });
    }

    /** A payment type by its code (LOCAL_PLN 1, SEPA 2, SWIFT 3, LOCAL_GBP 4, LOCAL_HUF 5) or name. */
    private static JsonObject type(State st, String idOrName) {
        for (JsonObject t : J.list(st.ref, "payeeTypes"))
            if (String.valueOf(J.lng(t, "code")).equals(idOrName) || J.str(t, "type").equalsIgnoreCase(idOrName)) return t;
        throw bad("DIP-00170", "Unknown payment type " + idOrName);
    }

    /** CurrencyList: {ccyId, ccy, name, symbol, canOpenPlastic, canOpenVirtual}. */
    private static List<Object> currencies(State st, java.util.Collection<Long> ids) {
        List<Object> out = new ArrayList<>();
        for (long id : ids) {
            JsonObject c = st.currency(id);
            out.add(J.m("ccyId", id, "ccy", J.str(c, "code"), "name", J.str(c, "name"), "symbol", J.str(c, "symbol"),
                    "canOpenPlastic", J.bool(c, "canOpenPlastic"), "canOpenVirtual", J.bool(c, "canOpenVirtual")));
        }
        return out;
    }

    /** PayeeList / CreateNewPayeeResponseEntity. */
    static Object json(State st, State.Payee p) {
        return J.m("id", p.id, "paymentType", p.paymentType, "firstName", p.firstName, "lastName", p.lastName, "nickName", p.nickName,
                "companyName", p.companyName, "currencyId", p.currencyId, "code", st.ccy(p.currencyId), "accountNo", p.accountNo,
                "bankId", p.bankId, "isIndividual", p.isIndividual, "countryId", p.countryId, "zip", p.zip, "city", p.city,
                "address1", p.address1, "address2", p.address2);
    }

    private static void fill(BackendServer.Req r, State.Payee p) {
        State st = r.state();
        JsonObject b = r.b();
        Long code = J.lng(b, "paymentType");
        JsonObject t = type(st, String.valueOf(code));
        Long ccy = J.lng(b, "currencyId");
        if (ccy == null || !J.longs(t, "currencies").contains(ccy)) throw bad("DIP-00171", "This currency cannot be used for " + J.str(t, "name"));
        Long country = J.lng(b, "countryId");
        if (country != null && !J.longs(t, "countries").contains(country)) throw bad("DIP-00172", "This country cannot be used for " + J.str(t, "name"));
        String account = J.str(b, "accountNo") == null ? "" : J.str(b, "accountNo").replaceAll("\\s", "").toUpperCase();
        if (!account.matches(J.str(t, "accountPattern"))) throw bad("DIP-00173", "The account number is not valid for " + J.str(t, "name"));
        if (J.bool(t, "bankIdRequired") && (J.str(b, "bankId") == null || J.str(b, "bankId").isBlank()))
            throw bad("DIP-00174", "The bank code (BIC/SWIFT) is required");
        long individual = J.lng(b, "isIndividual") == null ? 1 : J.lng(b, "isIndividual");
        if (individual == 1 ? J.str(b, "firstName") == null : J.str(b, "companyName") == null) throw bad("DIP-00175", "The payee's name is required");
        p.paymentType = code;
        p.currencyId = ccy;
        p.countryId = country;
        p.accountNo = account;
        p.bankId = J.str(b, "bankId");
        p.isIndividual = individual;
        p.firstName = J.str(b, "firstName");
        p.lastName = J.str(b, "lastName");
        p.nickName = J.str(b, "nickName");
        p.companyName = J.str(b, "companyName");
        p.zip = J.str(b, "zip");
        p.city = J.str(b, "city");
        p.address1 = J.str(b, "address1");
        p.address2 = J.str(b, "address2");
    }
}
