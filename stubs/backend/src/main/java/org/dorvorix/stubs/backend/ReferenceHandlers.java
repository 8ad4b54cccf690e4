// Part of the stand-in of the app's back end for local runs and tests (see BackendServer).
package org.dorvorix.stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Back-end stand-in (local runs and tests): references/ (app config with version status, languages,
 * countries, top countries, registration consents, top-up amounts). JSON as ExtendedAppConfigEntity,
 * LanguageListNetworkEntity, CountryListNetworkEntity, TopCountryListNetworkEntity, ConsentsEntity,
 * PopularTopupAmountsEntity.
 */
final class ReferenceHandlers {
    private ReferenceHandlers() {
    }

    static void register(BackendServer s) {
        s.open("GET", "references/appConfig", ReferenceHandlers::appConfig);
        s.open("GET", "references/languages", r -> J.m("langHash", hash(r.state().ref.get("languages")),
                "languageList", r.state().ref.get("languages")));
        s.open("GET", "references/availableCountries", ReferenceHandlers::countries);
        s.open("GET", "references/topCountries", ReferenceHandlers::topCountries);
        s.open("GET", "references/questions", r -> J.m("checkboxList", consents(r.state(), null)));
        s.get("references/availTopupAmounts", r -> J.m("availTopupAmounts", r.state().ref.get("topupAmounts")));
    }

    static String hash(Object o) {
        return Integer.toHexString(BackendServer.GSON.toJson(o).hashCode());
    }

    /** WHITE: current, GRAY: older than the latest (soft update), BLACK: below the minimum (hard update). */
    private static Object appConfig(BackendServer.Req r) {
        State st = r.state();
        String version = r.q("version");
        String color = version == null ? "WHITE"
                : compare(version, J.str(st.ref, "minVersion")) < 0 ? "BLACK"
                : compare(version, J.str(st.ref, "latestVersion")) < 0 ? "GRAY" : "WHITE";
        return J.m("appParams", st.ref.get("appConfig"),
                "countryHash", hash(st.ref.get("countries")) + hash(st.ref.get("currencies")),
                "langHash", hash(st.ref.get("languages")),
                "topCountriesHash", hash(st.ref.get("topCountries")),
                "versionColor", color);
    }

    static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static Object countries(BackendServer.Req r) {
        State st = r.state();
        List<Object> countries = new ArrayList<>();
        for (JsonObject c : J.list(st.ref, "countries")) {
            countries.add(J.m("id", J.lng(c, "id"), "code", J.str(c, "code"), "name", J.str(c, "name"),
                    "defCurrencyId", J.lng(c, "defCurrencyId"), "canHaveFDD", J.bool(c, "canHaveFDD"),
                    "forMail", J.bool(c, "forMail"), "forResidence", J.bool(c, "forResidence")));
        }
        return J.m("countryList", countries, "availableCurrencies", currencies(st, "availableForRegistration", false),
                "countryHash", hash(st.ref.get("countries")) + hash(st.ref.get("currencies")));
    }

    /** Currencies as {id, code, name, symbol, ...}; with a flag, only those where it is set. */
    static List<Object> currencies(State st, String flag, boolean onlyFlagged) {
        List<Object> out = new ArrayList<>();
        for (JsonObject c : J.list(st.ref, "currencies")) {
            if (onlyFlagged && !J.bool(c, flag)) continue;
            out.add(J.m("id", J.lng(c, "id"), "code", J.str(c, "code"), "name", J.str(c, "name"),
                    "symbol", J.str(c, "symbol"), "availableForRegistration", J.bool(c, "availableForRegistration")));
        }
        return out;
    }

    private static Object topCountries(BackendServer.Req r) {
        State st = r.state();
        List<Object> out = new ArrayList<>();
        for (JsonObject t : J.list(st.ref, "topCountries")) {
            JsonObject c = st.country(J.lng(t, "id"));
            out.add(J.m("id", J.lng(c, "id"), "code", J.str(c, "code"), "name", J.str(c, "name"), "rank", J.lng(t, "rank")));
        }
        return J.m("topCountries", out, "topCountriesHash", hash(st.ref.get("topCountries")));
    }

    /** The consent checkboxes, with the client's choices when a client is given. */
    static List<Object> consents(State st, State.Client c) {
        List<Object> out = new ArrayList<>();
        for (JsonObject q : J.list(st.ref, "consents")) {
            String type = J.str(q, "typeId");
            Map<String, Boolean> chosen = c == null ? new TreeMap<>() : c.consents;
            out.add(J.m("typeId", type, "selected", chosen.getOrDefault(type, false), "mandatory", J.bool(q, "mandatory"),
                    "name", J.str(q, "name"), "description", J.str(q, "description"), "note", J.str(q, "note")));
        }
        return out;
    }
}
